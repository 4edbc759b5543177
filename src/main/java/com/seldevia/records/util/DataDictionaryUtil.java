package com.seldevia.records.util;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;

/**
 * Helpers that read the repository's type information.
 */
public class DataDictionaryUtil {

	/**
	 * This method checks whether a type stands below another one in the type
	 * hierarchy, at any depth.
	 * 
	 * @param session
	 *            The session object
	 * @param typeName
	 *            The type to check
	 * @param superTypeName
	 *            The type that may stand above it
	 * @return true if superTypeName is a supertype of typeName; false for the
	 *         type itself.
	 * @throws DfException
	 */
	public static boolean isSubtypeOf(IDfSession session, String typeName,
			String superTypeName) throws DfException {
		String superName = session.getType(typeName).getSuperName();
		while (superName != null && !superName.isEmpty()) {
			if (superName.equals(superTypeName)) {
				return true;
			}
			superName = session.getType(superName).getSuperName();
		}
		return false;
	}
}
