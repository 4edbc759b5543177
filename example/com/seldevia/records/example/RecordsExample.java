/*
 * Loads sample data into an in-memory H2 database, then calls the record and assembly helpers on
 * four of its objects and prints each result. A DfSession is opened first and the sample script
 * loaded second, and the record is assembled into a snapshot between the two isFormalRecord checks
 * on it. Every query that follows depends on that assembly.
 */
package com.seldevia.records.example;

import com.seldevia.fc.client.DfSession;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.records.util.AssemblyUtil;
import com.seldevia.records.util.RecordUtil;
import com.seldevia.records.util.StringUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

/**
 * Runs the library against the repository stand-in of stubs/, loaded from example/records.sql.
 */
public class RecordsExample {

	public static void main(String[] args) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database for the life of the JVM, so the data
		// loaded over the short-lived connection below stays visible to the session.
		String url = "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1";
		// The DfSession constructor runs the schema script, so it must come before RUNSCRIPT;
		// otherwise records.sql would have no tables to fill.
		IDfSession session = new DfSession(url, "alice");
		try (Connection connection = DriverManager.getConnection(url)) {
			// The relative path is resolved against the working directory, so the example must be
			// started from the project root.
			connection.createStatement().execute("RUNSCRIPT FROM 'example/records.sql'");
		}
		IDfSysObject caseFile = (IDfSysObject) session.getObject(new DfId("0900000000000001"));
		IDfSysObject record = (IDfSysObject) session.getObject(new DfId("0900000000000007"));
		IDfSysObject memo = (IDfSysObject) session.getObject(new DfId("0900000000000006"));
		IDfSysObject contract = (IDfSysObject) session.getObject(new DfId("0900000000000003"));

		System.out.println("Record is a formal record before assembly: " + RecordUtil.isFormalRecord(record));
		// The first argument is the virtual document that is assembled, and the second is the
		// object saved as its snapshot, the same order AssemblyUtilTest uses.
		AssemblyUtil.assembleAndSaveSnapshot(caseFile, record);
		System.out.println("Record is a formal record after assembly: " + RecordUtil.isFormalRecord(record));
		System.out.println("Memo is a formal record: " + RecordUtil.isFormalRecord(memo));
		System.out.println("Contract is policy managed: " + RecordUtil.isPolicyManaged(contract));
		System.out.println("Memo is policy managed: " + RecordUtil.isPolicyManaged(memo));

		IDfId recordId = record.getObjectId();
		// AssemblyUtilTest expects this list to include grandchildren, while the direct-children
		// call below lists only the first level.
		List<IDfId> children = AssemblyUtil.getChildrenIdsFromAssembly(session, recordId);
		System.out.println("Children of the snapshot: " + children);
		System.out.println("Direct children of the snapshot: "
				+ AssemblyUtil.getDirectChildrenIdsFromAssembly(session, recordId));
		System.out.println("Snapshots of the case file: "
				+ StringUtil.convertIDfListToStringList(AssemblyUtil.getSnapshotsFromVDM(session, caseFile.getObjectId())));
		System.out.println("Formal records holding the contract: "
				+ RecordUtil.findAllFormalRecordsContainingObject(session, contract.getObjectId()));
		// The id is resolved to its chronicle's current version, which may be a different id from
		// the one passed in.
		System.out.println("Current version of contract 0900000000000002: "
				+ AssemblyUtil.getCurrentObjectId(session, new DfId("0900000000000002")));
		System.out.println("A child is checked out by another user: "
				+ AssemblyUtil.isAssemblyChildCheckedoutByDifferentUser(session, recordId));
		// Each id is quoted and comma-separated for a DQL IN clause; an empty list would give a
		// single empty quoted value.
		System.out.println("Children as a DQL list: " + StringUtil.convertIdListToQuotedList(children));
	}
}
