// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

import java.util.ArrayList;
import java.util.List;

/**
 * IDfList kept in insertion order.
 */
public class DfList implements IDfList {

	private final List<Object> values = new ArrayList<Object>();

	public void append(Object value) throws DfException {
		values.add(value);
	}

	public Object get(int index) throws DfException {
		return values.get(index);
	}

	public int getCount() throws DfException {
		return values.size();
	}
}
