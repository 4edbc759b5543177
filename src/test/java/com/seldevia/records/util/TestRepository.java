/*
 * Gives each test its own in-memory H2 database loaded from repository.sql, and sessions on it for
 * any user name. The id and object helpers turn a two-character suffix into a full object id or a
 * loaded object.
 */
package com.seldevia.records.util;

import com.seldevia.fc.client.DfSession;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;

/**
 * A fresh stand-in repository loaded with repository.sql, and sessions on it.
 */
final class TestRepository {

	/**
	 * A random database name keeps each instance's data apart from every other test.
	 */
	private final String url = "jdbc:h2:mem:" + UUID.randomUUID();

	TestRepository() throws Exception {
		// The loader session runs the schema script before repository.sql fills it. Its connection
		// also stays open, which keeps the in-memory database alive after the connection on the
		// next line closes.
		session("loader");
		try (Connection connection = DriverManager.getConnection(url)) {
			connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/repository.sql'");
		}
	}

	IDfSession session(String userName) throws DfException {
		return new DfSession(url, userName);
	}

	/** The id 09000000000000 followed by the two digits of repository.sql. */
	static IDfId id(String suffix) {
		// For example, "25" gives "0900000000000025", the 16-character id format used throughout
		// the tests.
		return new DfId("09000000000000" + suffix);
	}

	static IDfSysObject object(IDfSession session, String suffix) throws DfException {
		return (IDfSysObject) session.getObject(id(suffix));
	}
}
