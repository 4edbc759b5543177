// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A user's session on a repository kept in an H2 database (see schema.sql, created when missing).
 * Open it with a JDBC URL and a user name; load the repository's objects with plain SQL.
 */
public class DfSession implements IDfSession {

	static final String CURRENT = "CURRENT";

	/** A string literal, or a word with an optional (ALL) after it. */
	private static final Pattern DQL_TOKEN = Pattern.compile(
			"'(?:[^']|'')*'|([A-Za-z_]\\w*)(\\s*\\(\\s*ALL\\s*\\))?", Pattern.CASE_INSENSITIVE);

	private final Connection connection;
	private final String userName;

	public DfSession(String jdbcUrl, String userName) throws DfException {
		this.userName = userName;
		try {
			connection = DriverManager.getConnection(jdbcUrl);
			update("RUNSCRIPT FROM 'classpath:/com/seldevia/fc/client/schema.sql'");
		} catch (SQLException e) {
			throw new DfException("Cannot open the repository " + jdbcUrl + ": " + e.getMessage(), e);
		}
	}

	public IDfPersistentObject getObject(IDfId objectId) throws DfException {
		Map<String, String> types = typeHierarchy();
		List<Object> params = new ArrayList<Object>();
		String sql = "SELECT * FROM " + typeView(types, "dm_sysobject", true, params) + " o WHERE r_object_id=?";
		params.add(objectId.getId());
		try (ResultSet row = select(sql, params)) {
			if (!row.next()) {
				throw new DfException("No object " + objectId + " that user " + userName + " may read");
			}
			String typeName = row.getString("r_object_type");
			Map<String, List<String>> repeating = new HashMap<String, List<String>>();
			try (ResultSet values = select("SELECT attr_name, attr_value FROM dm_sysobject_r"
					+ " WHERE r_object_id=? ORDER BY i_position", List.of(objectId.getId()))) {
				while (values.next()) {
					repeating.computeIfAbsent(values.getString(1), name -> new ArrayList<String>())
							.add(values.getString(2));
				}
			}
			List<IDfId> components = new ArrayList<IDfId>();
			try (ResultSet values = select("SELECT component_id FROM dm_component"
					+ " WHERE parent_id=? ORDER BY order_no", List.of(objectId.getId()))) {
				while (values.next()) {
					components.add(new DfId(values.getString(1)));
				}
			}
			DfSysObject object = isSubtype(types, typeName, "dm_folder") ? new DfFolder() : new DfSysObject();
			object.load(this, new DfId(row.getString("r_object_id")), typeName,
					new DfId(row.getString("i_chronicle_id")), row.getString("r_lock_owner"),
					new DfId(row.getString("r_assembled_from_id")), row.getBoolean("r_is_virtual_doc"),
					repeating, components);
			return object;
		} catch (SQLException e) {
			throw new DfException("Cannot read object " + objectId + ": " + e.getMessage(), e);
		}
	}

	public IDfUser getUser(String name) throws DfException {
		String user = name == null ? userName : name;
		return () -> user;
	}

	public IDfType getType(String typeName) throws DfException {
		try (ResultSet row = select("SELECT super_name, is_lightweight FROM dm_type WHERE name=?",
				List.of(typeName))) {
			if (!row.next()) {
				throw new DfException("No type " + typeName);
			}
			String superName = row.getString(1);
			boolean lightweight = row.getBoolean(2);
			return new IDfType() {
				public String getSuperName() {
					return superName;
				}

				public boolean isLightweight() {
					return lightweight;
				}
			};
		} catch (SQLException e) {
			throw new DfException("Cannot read type " + typeName + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Runs DQL as SQL, each type name (with its (ALL)) replaced by the rows of that type and its
	 * subtypes that this user may read: all versions with (ALL), else CURRENT ones only.
	 */
	IDfCollection query(String dql) throws DfException {
		Map<String, String> types = typeHierarchy();
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer();
		Matcher token = DQL_TOKEN.matcher(dql);
		while (token.find()) {
			String word = token.group(1);
			if (word != null && types.containsKey(word.toLowerCase())) {
				token.appendReplacement(sql, Matcher.quoteReplacement(
						typeView(types, word.toLowerCase(), token.group(2) != null, params)));
			}
		}
		token.appendTail(sql);
		try {
			ResultSet rows = select(sql.toString(), params);
			return new DfCollection(() -> rows);
		} catch (SQLException e) {
			throw new DfException("Cannot run DQL " + dql + ": " + e.getMessage(), e);
		}
	}

	/** The id of the chronicle's version that carries the label, or null when none the user may read does. */
	IDfId versionWithLabel(IDfId chronicleId, String label) throws DfException {
		List<Object> params = new ArrayList<Object>();
		String sql = "SELECT o.r_object_id FROM " + typeView(typeHierarchy(), "dm_sysobject", true, params)
				+ " o JOIN dm_sysobject_r v ON v.r_object_id=o.r_object_id"
				+ " WHERE o.i_chronicle_id=? AND v.attr_name=? AND v.attr_value=?";
		params.addAll(List.of(chronicleId.getId(), "r_version_label", label));
		try (ResultSet row = select(sql, params)) {
			return row.next() ? new DfId(row.getString(1)) : null;
		} catch (SQLException e) {
			throw new DfException("Cannot bind chronicle " + chronicleId + ": " + e.getMessage(), e);
		}
	}

	ResultSet select(String sql, List<?> params) throws SQLException {
		PreparedStatement statement = prepare(sql, params);
		statement.closeOnCompletion();
		return statement.executeQuery();
	}

	void update(String sql, Object... params) throws SQLException {
		try (PreparedStatement statement = prepare(sql, Arrays.asList(params))) {
			statement.executeUpdate();
		}
	}

	private PreparedStatement prepare(String sql, List<?> params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			statement.setObject(i + 1, params.get(i));
		}
		return statement;
	}

	/** SQL of the rows of a type and its subtypes that this user may read, its values added to params. */
	private String typeView(Map<String, String> types, String typeName, boolean allVersions, List<Object> params) {
		StringBuilder sql = new StringBuilder("(SELECT * FROM dm_sysobject_s o WHERE o.r_object_type IN (");
		String separator = "";
		for (String name : types.keySet()) {
			if (isSubtype(types, name, typeName)) {
				sql.append(separator).append('?');
				params.add(name);
				separator = ",";
			}
		}
		sql.append(')');
		if (!allVersions) {
			sql.append(" AND EXISTS (SELECT 1 FROM dm_sysobject_r v WHERE v.r_object_id=o.r_object_id")
					.append(" AND v.attr_name=? AND v.attr_value=?)");
			params.addAll(List.of("r_version_label", CURRENT));
		}
		sql.append(" AND (NOT EXISTS (SELECT 1 FROM dm_reader p WHERE p.r_object_id=o.r_object_id)")
				.append(" OR EXISTS (SELECT 1 FROM dm_reader p WHERE p.r_object_id=o.r_object_id AND p.user_name=?)))");
		params.add(userName);
		return sql.toString();
	}

	/** Each type name mapped to its supertype's name; type names are lower case. */
	private Map<String, String> typeHierarchy() throws DfException {
		Map<String, String> types = new LinkedHashMap<String, String>();
		try (ResultSet rows = select("SELECT name, super_name FROM dm_type", List.of())) {
			while (rows.next()) {
				types.put(rows.getString(1), rows.getString(2));
			}
		} catch (SQLException e) {
			throw new DfException("Cannot read the types: " + e.getMessage(), e);
		}
		return types;
	}

	private static boolean isSubtype(Map<String, String> types, String typeName, String superTypeName) {
		for (String name = typeName; name != null; name = types.get(name)) {
			if (name.equals(superTypeName)) {
				return true;
			}
		}
		return false;
	}
}
