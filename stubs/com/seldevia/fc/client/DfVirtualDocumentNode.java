// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A node of a virtual document tree: a chronicle bound to the version carrying the label.
 */
final class DfVirtualDocumentNode implements IDfVirtualDocumentNode {

	final IDfId chronId;
	final String label;
	/** The bound version, or null when no version of the chronicle carries the label. */
	final IDfId objectId;
	final List<DfVirtualDocumentNode> children = new ArrayList<DfVirtualDocumentNode>();

	/**
	 * The node of a bound object, with the nodes of its components when it is a virtual
	 * document. A chronicle already on the path from the root is bound but not descended into again.
	 */
	DfVirtualDocumentNode(DfSession session, IDfSysObject object, String label, Set<IDfId> path)
			throws DfException {
		this(object.getChronicleId(), label, object.getObjectId());
		Set<IDfId> below = new HashSet<IDfId>(path);
		below.add(chronId);
		for (int k = 0; object.isVirtualDocument() && k < object.getComponentIdCount(); k++) {
			IDfId componentChronId = object.getComponentId(k);
			IDfId componentId = session.versionWithLabel(componentChronId, label);
			children.add(componentId == null || below.contains(componentChronId)
					? new DfVirtualDocumentNode(componentChronId, label, componentId)
					: new DfVirtualDocumentNode(session, (IDfSysObject) session.getObject(componentId), label, below));
		}
	}

	private DfVirtualDocumentNode(IDfId chronId, String label, IDfId objectId) {
		this.chronId = chronId;
		this.label = label;
		this.objectId = objectId;
	}

	public String getLateBindingValue() {
		return label;
	}

	public int getChildCount() {
		return children.size();
	}

	public IDfVirtualDocumentNode getChild(int index) {
		return children.get(index);
	}

	public IDfId getChronId() {
		return chronId;
	}
}
