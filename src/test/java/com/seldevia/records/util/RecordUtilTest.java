/*
 * Checks the RecordUtil predicates against fixed objects in repository.sql, each test on a fresh
 * database opened as alice. Each assertion message names the case that the object's suffix stands
 * for.
 */
package com.seldevia.records.util;

import static com.seldevia.records.util.TestRepository.id;
import static com.seldevia.records.util.TestRepository.object;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevia.fc.client.IDfSession;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecordUtilTest {

	private IDfSession session;

	@BeforeEach
	void openRepository() throws Exception {
		session = new TestRepository().session("alice");
	}

	@Test
	void policyManagementFollowsTheCoordinatorOfTheObjectKind() throws Exception {
		// The cases below show that policy management depends on both the kind of object and its
		// coordinator. A folder counts with the container coordinator, and a lightweight object
		// counts only with the lso coordinator.
		assertTrue(RecordUtil.isPolicyManaged(object(session, "01")), "folder, container coordinator");
		assertFalse(RecordUtil.isPolicyManaged(object(session, "02")), "lightweight folder is still a folder");
		assertTrue(RecordUtil.isPolicyManaged(object(session, "03")), "lightweight, lso coordinator");
		assertFalse(RecordUtil.isPolicyManaged(object(session, "04")), "lightweight with the default coordinator");
		assertTrue(RecordUtil.isPolicyManaged(object(session, "05")), "document, default coordinator");
		assertFalse(RecordUtil.isPolicyManaged(object(session, "06")), "no aspect");
	}

	@Test
	void securityManagementNeedsTheGuardianAspect() throws Exception {
		assertTrue(RecordUtil.isRecordSecurityManaged(object(session, "05")));
		assertFalse(RecordUtil.isRecordSecurityManaged(object(session, "03")));
	}

	@Test
	void formalRecordIsARecordTypeAssembledFromAVirtualDocument() throws Exception {
		// Both the exact record type and a subtype two levels down count as formal records, but
		// only when they carry an assembled-from id.
		assertTrue(RecordUtil.isFormalRecord(object(session, "08")), "exact type");
		assertTrue(RecordUtil.isFormalRecord(object(session, "09")), "subtype of a subtype");
		assertFalse(RecordUtil.isFormalRecord(object(session, "0a")), "no assembled-from id");
		assertFalse(RecordUtil.isFormalRecord(object(session, "0b")), "plain document book");
	}

	@Test
	void findsEveryVersionOfTheRecordsHoldingAComponent() throws Exception {
		// The result is turned into a set because only its members, 07 and 08, are asserted; these
		// are both versions holding 0c.
		Set<Object> records = new HashSet<Object>(RecordUtil.findAllFormalRecordsContainingObject(session, id("0c")));
		assertEquals(Set.of(id("07"), id("08")), records);
		// A null component id gives an empty list, not null and not an exception.
		assertEquals(List.of(), RecordUtil.findAllFormalRecordsContainingObject(session, null));
	}
}
