// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/**
 * A virtual document as a tree of nodes.
 */
public interface IDfVirtualDocument {

	public IDfVirtualDocumentNode getRootNode() throws DfException;
}
