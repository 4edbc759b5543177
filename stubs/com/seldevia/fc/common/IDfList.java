// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

/**
 * An ordered list of values of any type.
 */
public interface IDfList {

	public void append(Object value) throws DfException;

	public Object get(int index) throws DfException;

	public int getCount() throws DfException;
}
