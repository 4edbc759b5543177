// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * An object stored in the repository.
 */
public interface IDfPersistentObject {

	public IDfId getObjectId() throws DfException;

	public IDfSession getSession();

	public String getTypeName() throws DfException;

	public IDfType getType() throws DfException;

	/** Number of values of a repeating attribute, such as r_aspect_name; 0 when it has none. */
	public int getValueCount(String attributeName) throws DfException;

	public String getRepeatingString(String attributeName, int index) throws DfException;
}
