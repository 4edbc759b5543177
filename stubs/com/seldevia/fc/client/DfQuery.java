// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/**
 * Runs its DQL on the stand-in repository of the given DfSession.
 */
public class DfQuery implements IDfQuery {

	private String dql;

	public void setDQL(String dql) {
		this.dql = dql;
	}

	/** Only DF_QUERY, a read, is supported, so the query type is not consulted. */
	public IDfCollection execute(IDfSession session, int queryType) throws DfException {
		return ((DfSession) session).query(dql);
	}
}
