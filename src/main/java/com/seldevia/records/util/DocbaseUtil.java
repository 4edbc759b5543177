package com.seldevia.records.util;

import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfLogger;

/**
 * Basic repository helpers: aspects, type information and collections.
 */
public class DocbaseUtil {

	/**
	 * This method checks whether an aspect is attached to an object.
	 * 
	 * @param object
	 *            The object to check
	 * @param aspectName
	 *            The name of the aspect
	 * @return true if the object's r_aspect_name values hold the aspect name.
	 * @throws DfException
	 */
	public static boolean isAspectAttached(IDfSysObject object, String aspectName)
			throws DfException {
		int aspectCount = object.getValueCount("r_aspect_name");
		for (int i = 0; i < aspectCount; i++) {
			if (aspectName.equals(object.getRepeatingString("r_aspect_name", i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method checks whether objects of a type are lightweight objects.
	 * 
	 * @param type
	 *            The object's type
	 * @return true if the repository's type information marks the type as
	 *         lightweight.
	 * @throws DfException
	 */
	public static boolean doesObjectTypeSupportLightWeight(IDfType type)
			throws DfException {
		return type.isLightweight();
	}

	/**
	 * This method closes a collection. A null collection, as left by a query
	 * that failed before it existed, is accepted. A failure to close is logged,
	 * so it never hides the exception of the block that called this in finally.
	 * 
	 * @param collection
	 *            The collection to close, or null
	 */
	public static void cleanupCollection(IDfCollection collection) {
		if (collection != null) {
			try {
				collection.close();
			} catch (DfException e) {
				DfLogger.warn(DocbaseUtil.class, "Could not close a collection", null, e);
			}
		}
	}
}
