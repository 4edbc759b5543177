// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Collection over a JDBC result set that is opened by the first next().
 */
final class DfCollection implements IDfCollection {

	/** Opens the rows; may write to the repository first, as assemble does. */
	interface Rows {
		ResultSet open() throws SQLException, DfException;
	}

	private final Rows rows;
	private ResultSet resultSet;

	DfCollection(Rows rows) {
		this.rows = rows;
	}

	public boolean next() throws DfException {
		try {
			if (resultSet == null) {
				resultSet = rows.open();
			}
			return resultSet.next();
		} catch (SQLException e) {
			throw new DfException("Cannot read the collection: " + e.getMessage(), e);
		}
	}

	public IDfId getId(String attributeName) throws DfException {
		return new DfId(getString(attributeName));
	}

	public String getString(String attributeName) throws DfException {
		try {
			return resultSet.getString(attributeName);
		} catch (SQLException e) {
			throw new DfException("Cannot read " + attributeName + ": " + e.getMessage(), e);
		}
	}

	public int getInt(String attributeName) throws DfException {
		try {
			return resultSet.getInt(attributeName);
		} catch (SQLException e) {
			throw new DfException("Cannot read " + attributeName + ": " + e.getMessage(), e);
		}
	}

	public void close() throws DfException {
		try {
			if (resultSet != null) {
				resultSet.getStatement().close();
			}
		} catch (SQLException e) {
			throw new DfException("Cannot close the collection: " + e.getMessage(), e);
		}
	}
}
