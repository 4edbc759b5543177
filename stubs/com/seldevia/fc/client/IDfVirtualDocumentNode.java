// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * One component of a virtual document, bound to a version by its late-binding label.
 */
public interface IDfVirtualDocumentNode {

	public String getLateBindingValue() throws DfException;

	public int getChildCount() throws DfException;

	public IDfVirtualDocumentNode getChild(int index) throws DfException;

	public IDfId getChronId() throws DfException;
}
