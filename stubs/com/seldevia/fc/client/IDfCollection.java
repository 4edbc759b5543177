// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * The rows a query returns, read forward one at a time.
 */
public interface IDfCollection {

	public boolean next() throws DfException;

	public IDfId getId(String attributeName) throws DfException;

	public String getString(String attributeName) throws DfException;

	public int getInt(String attributeName) throws DfException;

	public void close() throws DfException;
}
