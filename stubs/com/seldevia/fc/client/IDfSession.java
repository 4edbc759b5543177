// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * A user's connection to the repository.
 */
public interface IDfSession {

	/** Any version's object; raises DfException for an unknown id or one the user may not read. */
	public IDfPersistentObject getObject(IDfId objectId) throws DfException;

	/** The named user, or the session's own user when the name is null. */
	public IDfUser getUser(String userName) throws DfException;

	public IDfType getType(String typeName) throws DfException;
}
