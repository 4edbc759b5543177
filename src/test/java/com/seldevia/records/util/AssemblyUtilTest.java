/*
 * Tests AssemblyUtil against a fresh database for every test, into which V is assembled as the
 * snapshot S before each test runs. Three users are involved: bob and alice hold locks on some
 * objects, and carol is denied reading some rows. Results whose order is not under test are turned
 * into sets before comparison.
 */
package com.seldevia.records.util;

import static com.seldevia.records.util.TestRepository.id;
import static com.seldevia.records.util.TestRepository.object;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfVirtualDocumentNode;
import com.seldevia.fc.common.IDfList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs on repository.sql with V (20) assembled into the snapshot S (25): S holds V, the current A
 * (22), N (23) and, below N, M (24).
 */
class AssemblyUtilTest {

	private TestRepository repository;
	private IDfSession alice;
	private IDfSession bob;

	/**
	 * A new TestRepository per test gives a database with a random name, so the assembly rows
	 * written here never leak into another test.
	 */
	@BeforeEach
	void assembleSnapshot() throws Exception {
		repository = new TestRepository();
		alice = repository.session("alice");
		bob = repository.session("bob");
		// The arguments are the virtual document V (20) first and the snapshot S (25) second.
		AssemblyUtil.assembleAndSaveSnapshot(object(alice, "20"), object(alice, "25"));
	}

	/**
	 * Copying into a HashSet makes the comparison ignore the order and duplicates of the returned
	 * ids.
	 */
	private static Set<Object> set(Iterable<?> ids) {
		Set<Object> result = new HashSet<Object>();
		ids.forEach(result::add);
		return result;
	}

	private static Set<Object> set(IDfList ids) throws Exception {
		return set(StringUtil.convertToList(ids));
	}

	@Test
	void snapshotListsChildrenDirectChildrenAndItsVirtualDocument() throws Exception {
		assertEquals(id("20"), object(alice, "25").getAssembledFromId());
		// M (24) appears here but not in the direct-children result on the next line, because it
		// sits below N.
		assertEquals(Set.of(id("22"), id("23"), id("24")), set(AssemblyUtil.getChildrenIdsFromAssembly(alice, id("25"))));
		assertEquals(Set.of(id("22"), id("23")), set(AssemblyUtil.getDirectChildrenIdsFromAssembly(alice, id("25"))));
		assertEquals(Set.of(id("22"), id("23"), id("24")), set(AssemblyUtil.getAllChildrenIds(alice, id("25"))));
		// Unlike getAllChildrenIds, this result also contains V (20) itself.
		assertEquals(Set.of(id("20"), id("22"), id("23"), id("24")), set(AssemblyUtil.getAllObjectIds(alice, id("25"))));
		assertEquals(Set.of(id("25")), set(AssemblyUtil.getSnapshotsFromVDM(alice, id("20"))));
		// 26 has no assembly, and the expected result is an empty list rather than null.
		assertEquals(List.of(), AssemblyUtil.getChildrenIdsFromAssembly(alice, id("26")));
		assertEquals(List.of(), AssemblyUtil.getDirectChildrenIdsFromAssembly(alice, id("26")));
	}

	@Test
	void checkedOutChecksCompareTheLockOwnerWithTheSessionUser() throws Exception {
		assertTrue(AssemblyUtil.isAssemblyCheckedoutByDifferentUser(alice, id("20")), "by bob");
		assertFalse(AssemblyUtil.isAssemblyCheckedoutByDifferentUser(alice, id("23")), "by alice herself");
		assertFalse(AssemblyUtil.isAssemblyCheckedoutByDifferentUser(alice, id("22")), "not checked out");

		// The check follows S's assembled-from id to V (20), which bob holds, so it is true for
		// alice and false for bob on the next line.
		assertTrue(AssemblyUtil.isVDMCheckedoutByDifferentUser(alice, id("25")), "V is checked out by bob");
		assertFalse(AssemblyUtil.isVDMCheckedoutByDifferentUser(bob, id("25")));
		// Without an assembled-from id there is no virtual document to check, so the result is
		// false.
		assertFalse(AssemblyUtil.isVDMCheckedoutByDifferentUser(alice, id("26")), "no assembled-from id");

		// N (23) is held by alice, so only a different user such as bob gets true.
		assertTrue(AssemblyUtil.isAssemblyChildCheckedoutByDifferentUser(bob, id("25")), "N is checked out by alice");
		assertFalse(AssemblyUtil.isAssemblyChildCheckedoutByDifferentUser(alice, id("25")));
	}

	@Test
	void currentVersionsAreFoundThroughTheChronicle() throws Exception {
		assertEquals(id("22"), AssemblyUtil.getCurrentObjectId(alice, id("22")));
		// 21 is an older version in the same chronicle as 22, so it resolves to 22.
		assertEquals(id("22"), AssemblyUtil.getCurrentObjectId(alice, id("21")));
		assertNull(AssemblyUtil.getCurrentObjectId(alice, null));
		assertNull(AssemblyUtil.getCurrentObjectId(alice, id("01")), "a folder is no document");

		assertTrue(AssemblyUtil.isCurrentVersion(alice, id("22")));
		assertFalse(AssemblyUtil.isCurrentVersion(alice, id("21")));

		// Only a single child that is the current version gives true; an older single child or
		// several children give false.
		assertTrue(AssemblyUtil.autoCheckoutChildInAssembly(alice, id("28")), "single current child");
		assertFalse(AssemblyUtil.autoCheckoutChildInAssembly(alice, id("29")), "single older child");
		assertFalse(AssemblyUtil.autoCheckoutChildInAssembly(alice, id("25")), "several children");

		// These are compared as lists, so both the ids and their order are under test.
		assertEquals(List.of(id("22"), id("24")), AssemblyUtil.getCurrentChildrenOfVirtualDocument(object(alice, "20")));
		assertEquals(List.of(id("22"), id("03")), AssemblyUtil.getCurrentChildrenOfVirtualDocument(object(alice, "27")));
	}

	@Test
	void childNodeIsFoundAmongImmediateChildrenOnly() throws Exception {
		// A null late-binding value is passed, and the tree is read without following any
		// assembly.
		IDfVirtualDocumentNode root = object(alice, "20").asVirtualDocument(null, false).getRootNode();
		assertEquals(id("23"), AssemblyUtil.getChildNode(root, id("23")).getChronId());
		// Only immediate children of the root are searched, so the grandchild M gives null.
		assertNull(AssemblyUtil.getChildNode(root, id("24")), "M is a grandchild");
	}

	@Test
	void childHiddenFromTheUserMakesTheAssemblyInaccessible() throws Exception {
		assertFalse(AssemblyUtil.isAnyAssemblyChildInaccessibleByCurrentUser(alice, id("25")));
		// carol is the user denied some rows in the database, so the same snapshot that is
		// accessible to alice is reported as inaccessible for her.
		assertTrue(AssemblyUtil.isAnyAssemblyChildInaccessibleByCurrentUser(repository.session("carol"), id("25")));
	}
}
