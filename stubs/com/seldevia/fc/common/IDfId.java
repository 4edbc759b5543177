// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

/**
 * A repository object id: 16 hexadecimal digits.
 */
public interface IDfId {

	public String getId();

	/** True for the null id (all zeros) and for an empty id. */
	public boolean isNull();

	/** True for a well-formed id that is not the null id. */
	public boolean isObjectId();
}
