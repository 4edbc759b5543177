// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/**
 * An object type as the repository's type information holds it.
 */
public interface IDfType {

	/** The direct supertype's name, or null at the top of the hierarchy. */
	public String getSuperName() throws DfException;

	public boolean isLightweight() throws DfException;
}
