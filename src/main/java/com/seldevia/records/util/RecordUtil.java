package com.seldevia.records.util;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfFolder;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.util.ArrayList;
import java.util.List;

/**
 * The attribute checks in this class are type-dependent aspect lookups, so no single aspect name
 * covers every object.
 */
public class RecordUtil {

	private static String SECURITY_GUARDIAN_ASPECT = "dmc_rm_security_guardian";

	/**
	 * This method checks for the correct aspect attached to an object. It'll
	 * check for different aspects based on the type of object being passed in.
	 * ie. dmc_container_policy_coordinator for folders,
	 * dmc_lso_policy_coordinator for light weight objects and
	 * dmc_policy_coordinator for everything else
	 * 
	 * @param object
	 *            The object to check for the aspect
	 * @return true if aspect attached.
	 * @throws DfException
	 */
	public static boolean isAspectAttached(IDfSysObject object)
			throws DfException {
		// The folder test runs before the lightweight test, so a folder is always checked for the
		// container coordinator even if its type supports lightweight objects. Anything that
		// matches neither branch falls back to this default.
		String aspectName = "dmc_policy_coordinator";
		if (object instanceof IDfFolder) {
			aspectName = "dmc_container_policy_coordinator";
		} else if (DocbaseUtil.doesObjectTypeSupportLightWeight(object
				.getType())) {
			aspectName = "dmc_lso_policy_coordinator";
		}

		return DocbaseUtil.isAspectAttached(object, aspectName);
	}

	/**
	 * This method will find all assembly objects with the specified component
	 * and return all the record Ids
	 * 
	 * @param sess
	 *            The session object
	 * @param componentId
	 *            The component Id
	 * @return The List of formal record Ids
	 * @throws DfException
	 */
	public static List<IDfId> findAllFormalRecordsContainingObject(
			IDfSession sess, IDfId componentId) throws DfException {
		List<IDfId> recordIds = new ArrayList<IDfId>();

		// A null componentId returns an empty list without running a query.
		if (componentId != null) {

			IDfCollection recordCol = null;

			StringBuffer recordQueryBuf = new StringBuffer();
			recordQueryBuf.append("SELECT r_object_id FROM ");
			recordQueryBuf.append("dmc_rm_formal_record");
			// (ALL) lets the query see every version of the formal records. The join keeps those
			// that are the book of an assembly row holding the component.
			recordQueryBuf.append(" (ALL) record, dm_assembly ");
			recordQueryBuf.append("WHERE component_id = '");
			recordQueryBuf.append(componentId);
			recordQueryBuf
					.append("' AND record.r_object_id=book_id");

			try {
				final DfQuery qry = new DfQuery();
				qry.setDQL(recordQueryBuf.toString());
				recordCol = qry.execute(sess, IDfQuery.DF_QUERY);

				while (recordCol.next()) {
					recordIds
							.add(recordCol
									.getId("r_object_id"));
				}
			} finally {
				// Runs even when execute or next throws, so the collection is released on every
				// path.
				DocbaseUtil.cleanupCollection(recordCol);
			}
		}

		return recordIds;
	}

	/**
	 * This method will check whether an object is a formal record.
	 * 
	 * @param object
	 *            The object to check. This object should be a subtype of
	 *            dmc_rm_formal_record.
	 * @return True if the object is a formal record or false if not.
	 * @throws DfException
	 */
	public static boolean isFormalRecord(IDfSysObject object)
			throws DfException {
		boolean answer = false;

		String objType = object.getTypeName();

		// The exact type name is compared first, so the base type needs no data dictionary lookup.
		// A matching type alone is not enough: the object must also have a non-null assembled-from
		// id.
		if (objType.equals("dmc_rm_formal_record")
				|| DataDictionaryUtil.isSubtypeOf(object.getSession(), objType,
						"dmc_rm_formal_record")) {
			if (object.getAssembledFromId() != null
					&& !object.getAssembledFromId().isNull()) {
				answer = true;
			}
		}

		return answer;
	}

	/**
	 * This method will check to see if an object is controlled by a RM policy.
	 * This check is done by looking to see if one of the coordinator objects is
	 * attached to the obejct. The coordinator objects are dmc_policy_coordinator,
	 * dmc_lso_policy_coordinator and dmc_container_policy_coordinator.
	 * 
	 * @param object
	 *            The object to check.
	 * @return True if the object is managed by a policy or false if not.
	 * @throws DfException
	 */
	public static boolean isPolicyManaged(IDfSysObject object)
			throws DfException {
		boolean answer = false;
		if (RecordUtil.isAspectAttached(object)) {
			answer = true;
		}
		return answer;
	}

	/**
	 * This method will check to see if an object is controlled by a RM security
	 * guardian.
	 * 
	 * @param object
	 *            The object to check.
	 * @return True if the object is managed by a security guardian or false if
	 *         not.
	 * @throws DfException
	 */
	public static boolean isRecordSecurityManaged(IDfSysObject object)
			throws DfException {
		return DocbaseUtil.isAspectAttached(object, SECURITY_GUARDIAN_ASPECT);
	}
}
