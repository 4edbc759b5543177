// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * A versioned repository object, possibly a virtual document or an assembly snapshot.
 */
public interface IDfSysObject extends IDfPersistentObject {

	public IDfId getChronicleId() throws DfException;

	public int getVersionLabelCount() throws DfException;

	public String getVersionLabel(int index) throws DfException;

	public boolean isCheckedOut() throws DfException;

	public boolean isCheckedOutBy(String userName) throws DfException;

	/** The id of the virtual document this snapshot was assembled from; the null id when none. */
	public IDfId getAssembledFromId() throws DfException;

	public boolean isVirtualDocument() throws DfException;

	public int getComponentIdCount() throws DfException;

	/** The chronicle id of the component at that position. */
	public IDfId getComponentId(int index) throws DfException;

	/**
	 * The node tree of this virtual document, each component bound to the version carrying the
	 * late-binding label (CURRENT when null).
	 */
	public IDfVirtualDocument asVirtualDocument(String lateBindingValue, boolean followAssembly)
			throws DfException;

	/**
	 * Assembles the virtual document vdId into this snapshot. The first next() of the returned
	 * collection writes the dm_assembly rows and sets this object's assembled-from id.
	 */
	public IDfCollection assemble(IDfId vdId, int interruptFrequency, String qualification,
			String nodeSortList) throws DfException;
}
