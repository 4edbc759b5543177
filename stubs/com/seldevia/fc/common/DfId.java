// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

/**
 * Immutable object id, equal to any other DfId of the same id string.
 */
public class DfId implements IDfId {

	private static final String NULL_ID = "0000000000000000";

	public static final IDfId DF_NULLID = new DfId(NULL_ID);

	private final String id;

	public DfId(String id) {
		this.id = id == null ? NULL_ID : id;
	}

	public String getId() {
		return id;
	}

	public boolean isNull() {
		return id.isEmpty() || id.equals(NULL_ID);
	}

	public boolean isObjectId() {
		return !isNull() && id.matches("[0-9a-fA-F]{16}");
	}

	@Override
	public String toString() {
		return id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IDfId && id.equals(((IDfId) other).getId());
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
