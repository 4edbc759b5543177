/*
 * Checks the pure string helpers: DQL quoting, name validation, splitting and joining, and the
 * building of DQL date fragments and property keys. Each expected value is a worked example of the
 * helper's rule.
 */
package com.seldevia.records.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	private static final IDfId FIRST = new DfId("0900000000000001");
	private static final IDfId SECOND = new DfId("0900000000000002");

	@Test
	void quotesValuesForDql() throws Exception {
		assertEquals("it''s", StringUtil.escapeQuotes("it's", "'"));
		// Each quote is doubled, so two quotes in a row become four.
		assertEquals("a''''b", StringUtil.escapeQuotes("a''b", "'"));

		IDfList values = new DfList();
		values.append("it's");
		values.append(FIRST);
		values.append("b");
		values.append(7);
		// Only string entries are kept, so the id and the integer 7 are left out of the quoted
		// list.
		assertEquals("'it''s','b'", StringUtil.convertToQuotedList(values));
		assertEquals("'a','b''c'", StringUtil.convertToQuotedList(List.of("a", "b'c")));
		assertEquals("'0900000000000001','0900000000000002'", StringUtil.convertIdListToQuotedList(List.of(FIRST, SECOND)));
		// An empty list gives one empty quoted value, "''", rather than an empty string.
		assertEquals("''", StringUtil.convertIdListToQuotedList(List.of()));
	}

	@Test
	void urlSafeAndValidNamesRejectDifferentCharacters() {
		assertTrue(StringUtil.isNameURLSafe("report-2024.pdf"));
		assertTrue(StringUtil.isNameValid("report-2024.pdf"));
		// The two checks accept different characters. URL-safe allows "_" and "%" but not a space,
		// while valid allows a space but not "_" or "%". Both checks reject "é" and the empty
		// string.
		assertFalse(StringUtil.isNameURLSafe("my report"));
		assertTrue(StringUtil.isNameValid("my report"));
		assertTrue(StringUtil.isNameURLSafe("my_report"));
		assertFalse(StringUtil.isNameValid("my_report"));
		assertTrue(StringUtil.isNameURLSafe("100%"));
		assertFalse(StringUtil.isNameValid("100%"));
		assertFalse(StringUtil.isNameURLSafe("caf\u00e9"));
		assertFalse(StringUtil.isNameValid("caf\u00e9"));
		assertFalse(StringUtil.isNameURLSafe(""));
		assertFalse(StringUtil.isNameValid(""));
	}

	@Test
	void convertsBetweenDelimitedStringsAndLists() throws Exception {
		// convertToList trims each item and drops the blank one, while convertToIDfList on the
		// next lines drops the blank item but keeps the surrounding spaces.
		assertEquals(List.of("a", "b"), StringUtil.convertToList(" a, ,b ", ","));
		IDfList untrimmed = StringUtil.convertToIDfList(" a, ,b ", ",");
		assertEquals(List.of(" a", "b "), StringUtil.convertIDfListToStringList(untrimmed));
		// The empty item between the two commas is skipped rather than turned into an id.
		assertEquals(List.of(FIRST, SECOND), StringUtil.convertToIdList("0900000000000001,,0900000000000002", ","));

		assertEquals("a;b", StringUtil.convertToString(List.of("a", "b"), ";"));
		assertEquals("a;b", StringUtil.convertArrayToString(new String[] { "a", "b" }, ";"));
		assertEquals("0900000000000001;0900000000000002", StringUtil.convertListOfIDToString(List.of(FIRST, SECOND), ";"));
		assertNull(StringUtil.convertIDfListToStringList(null));

		// Duplicates already in the first list stay, and only items missing from it are taken from
		// the second list: "b" is skipped and "c" is added.
		assertEquals(List.of("a", "a", "b", "c"), StringUtil.mergeListsUniquely(List.of("a", "a", "b"), List.of("b", "c")));
		// A single item is trimmed and ends with a period but gets no number; with several items,
		// each is numbered and an existing period is not doubled.
		assertEquals("Foo.", StringUtil.convertStringListToOrderedList(List.of(" Foo ")));
		assertEquals("1. Foo. 2. Bar.", StringUtil.convertStringListToOrderedList(List.of("Foo", "Bar.")));
	}

	@Test
	void buildsDateFragmentsAndPropertyKeys() {
		// The upper bound adds one day and uses "<", so the whole of 12/31 is included. Note the
		// space inside the date literal.
		assertEquals("r_creation_date < DATEADD(day,1,DATE(' 12/31/2025', 'mm/dd/yyyy') )",
				StringUtil.createUpperDateRangeDQLFragment("r_creation_date", "12/31/2025"));
		assertEquals("r_creation_date >= DATE(' 01/01/2025', 'mm/dd/yyyy') ",
				StringUtil.createLowerDateRangeDQLFragment("r_creation_date", "01/01/2025"));
		// The text is upper-cased, spaces become underscores, the "!" is dropped and the MSG_
		// prefix is added.
		assertEquals("MSG_STEP_2_OF_3", StringUtil.makePropertyKeyFromString("Step 2 of 3!"));
	}
}
