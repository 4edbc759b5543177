/*
 * Checks two behaviours of the request beans. PhysicalProxyBean keeps the export flag and its
 * target location as one passed value, so a second call replaces both. LibraryRequestStateType's
 * toString gives a repository string that differs from the constant's name.
 */
package com.seldevia.records.prm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.seldevia.fc.common.DfId;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PrmBeansTest {

	@Test
	void markedForExportKeepsFlagAndTargetTogether() {
		PhysicalProxyBean bean = new PhysicalProxyBean();
		bean.setMarkedForExport(true, new DfId("0b00000000000001"));
		// This second call must overwrite the first call's flag and target rather than add a
		// second entry.
		bean.setMarkedForExport(false, new DfId("0b00000000000002"));

		Map<?, ?> values = bean.getPassedAttributeValues();
		// Exactly one key is expected, and it holds the second call's false flag and its location
		// 0b…02.
		assertEquals(Map.of(PhysicalProxyBean.SET_MARKED_FOR_EXPORT,
				Map.of(PhysicalProxyBean.IS_MARKED_FOR_EXPORT, false, "targetLocation", new DfId("0b00000000000002"))),
				values);
	}

	@Test
	void requestStateStringDiffersFromConstantName() {
		// toString returns the stored value, while name() below still returns the Java constant
		// name.
		assertEquals("dmc_prm_submitted", LibraryRequestStateType.SUBMITTED.toString());
		assertEquals("SUBMITTED", LibraryRequestStateType.SUBMITTED.name());
	}
}
