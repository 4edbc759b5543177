// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A sysobject as DfSession read it from the repository; it answers from those stored values.
 */
class DfSysObject implements IDfSysObject {

	private static final Pattern VERSION_LABEL = Pattern.compile(
			"r_version_label\\s*=\\s*'([^']*)'", Pattern.CASE_INSENSITIVE);

	private DfSession session;
	private IDfId objectId;
	private String typeName;
	private IDfId chronicleId;
	private String lockOwner;
	private IDfId assembledFromId;
	private boolean virtualDocument;
	private Map<String, List<String>> repeating;
	private List<IDfId> components;

	void load(DfSession session, IDfId objectId, String typeName, IDfId chronicleId, String lockOwner,
			IDfId assembledFromId, boolean virtualDocument, Map<String, List<String>> repeating,
			List<IDfId> components) {
		this.session = session;
		this.objectId = objectId;
		this.typeName = typeName;
		this.chronicleId = chronicleId;
		this.lockOwner = lockOwner;
		this.assembledFromId = assembledFromId;
		this.virtualDocument = virtualDocument;
		this.repeating = repeating;
		this.components = components;
	}

	public IDfId getObjectId() {
		return objectId;
	}

	public IDfSession getSession() {
		return session;
	}

	public String getTypeName() {
		return typeName;
	}

	public IDfType getType() throws DfException {
		return session.getType(typeName);
	}

	public int getValueCount(String attributeName) {
		return values(attributeName).size();
	}

	public String getRepeatingString(String attributeName, int index) {
		return values(attributeName).get(index);
	}

	public IDfId getChronicleId() {
		return chronicleId;
	}

	public int getVersionLabelCount() {
		return getValueCount("r_version_label");
	}

	public String getVersionLabel(int index) {
		return getRepeatingString("r_version_label", index);
	}

	public boolean isCheckedOut() {
		return lockOwner != null && !lockOwner.isEmpty();
	}

	public boolean isCheckedOutBy(String userName) {
		return isCheckedOut() && lockOwner.equals(userName);
	}

	public IDfId getAssembledFromId() {
		return assembledFromId;
	}

	public boolean isVirtualDocument() {
		return virtualDocument;
	}

	public int getComponentIdCount() {
		return components.size();
	}

	public IDfId getComponentId(int index) {
		return components.get(index);
	}

	/**
	 * followAssembly is ignored in this stub, so the tree is always built by binding labels; the
	 * library, given true, builds it from the object's assembly when one exists.
	 */
	public IDfVirtualDocument asVirtualDocument(String lateBindingValue, boolean followAssembly)
			throws DfException {
		DfVirtualDocumentNode root = new DfVirtualDocumentNode(session, this,
				lateBindingValue == null ? DfSession.CURRENT : lateBindingValue, new HashSet<IDfId>());
		return () -> root;
	}

	/**
	 * The first next() writes a row for the virtual document at depth 0 and one for each descendant
	 * bound by the qualification's r_version_label (CURRENT when it names none), then returns them.
	 */
	public IDfCollection assemble(IDfId vdId, int interruptFrequency, String qualification,
			String nodeSortList) throws DfException {
		// This stub reads only an r_version_label = '...' term of the qualification and ignores
		// interruptFrequency and nodeSortList, so the first next() writes every row. The library
		// applies the whole qualification, orders nodes by nodeSortList and assembles
		// interruptFrequency nodes per call.
		Matcher label = VERSION_LABEL.matcher(qualification);
		String versionLabel = label.find() ? label.group(1) : DfSession.CURRENT;
		return new DfCollection(() -> {
			IDfSysObject virtualDocument = (IDfSysObject) session.getObject(vdId);
			writeAssembly((DfVirtualDocumentNode) virtualDocument.asVirtualDocument(versionLabel, false)
					.getRootNode(), null, 0);
			session.update("UPDATE dm_sysobject_s SET r_assembled_from_id=? WHERE r_object_id=?",
					vdId.getId(), objectId.getId());
			assembledFromId = vdId;
			return session.select("SELECT * FROM dm_assembly WHERE book_id=? ORDER BY depth_no",
					List.of(objectId.getId()));
		});
	}

	private void writeAssembly(DfVirtualDocumentNode node, IDfId parentId, int depth) throws SQLException {
		if (node.objectId == null) {
			return;
		}
		session.update("INSERT INTO dm_assembly (book_id, component_id, parent_id, depth_no) VALUES (?, ?, ?, ?)",
				objectId.getId(), node.objectId.getId(), parentId == null ? null : parentId.getId(), depth);
		for (DfVirtualDocumentNode child : node.children) {
			writeAssembly(child, node.objectId, depth + 1);
		}
	}

	private List<String> values(String attributeName) {
		return repeating.getOrDefault(attributeName, Collections.<String>emptyList());
	}
}
