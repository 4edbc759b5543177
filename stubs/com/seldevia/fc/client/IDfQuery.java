// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/**
 * A DQL query.
 */
public interface IDfQuery {

	public static final int DF_QUERY = 1;

	public void setDQL(String dql);

	public IDfCollection execute(IDfSession session, int queryType) throws DfException;
}
