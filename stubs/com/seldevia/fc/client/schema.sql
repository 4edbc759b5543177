-- Stand-in repository of the client library replacement in stubs/: the plainest tables that the
-- project's queries and the stand-in need. Created when missing each time a DfSession opens.

-- Object types; a type's rows include those of its subtypes.
CREATE TABLE IF NOT EXISTS dm_type (
	name VARCHAR(64) PRIMARY KEY,
	super_name VARCHAR(64) REFERENCES dm_type(name),
	is_lightweight BOOLEAN DEFAULT FALSE NOT NULL
);
MERGE INTO dm_type KEY (name) VALUES
	('dm_sysobject', NULL, FALSE), ('dm_document', 'dm_sysobject', FALSE), ('dm_folder', 'dm_sysobject', FALSE);

-- One row per version; the chronicle id is the id of a chronicle's first version.
CREATE TABLE IF NOT EXISTS dm_sysobject_s (
	r_object_id VARCHAR(16) PRIMARY KEY,
	object_name VARCHAR(255),
	r_object_type VARCHAR(64) NOT NULL REFERENCES dm_type(name),
	i_chronicle_id VARCHAR(16) NOT NULL,
	r_lock_owner VARCHAR(64),
	r_assembled_from_id VARCHAR(16),
	r_is_virtual_doc BOOLEAN DEFAULT FALSE NOT NULL
);

-- Repeating attributes (r_version_label, r_aspect_name), in i_position order.
CREATE TABLE IF NOT EXISTS dm_sysobject_r (
	r_object_id VARCHAR(16) NOT NULL REFERENCES dm_sysobject_s(r_object_id),
	attr_name VARCHAR(64) NOT NULL,
	i_position INT NOT NULL,
	attr_value VARCHAR(255) NOT NULL,
	PRIMARY KEY (r_object_id, attr_name, i_position)
);

-- Components of a virtual document version, by chronicle id, in order_no order.
CREATE TABLE IF NOT EXISTS dm_component (
	parent_id VARCHAR(16) NOT NULL REFERENCES dm_sysobject_s(r_object_id),
	order_no INT NOT NULL,
	component_id VARCHAR(16) NOT NULL,
	PRIMARY KEY (parent_id, order_no)
);

-- An object listed here may be read only by the users listed with it; any other object by all.
CREATE TABLE IF NOT EXISTS dm_reader (
	r_object_id VARCHAR(16) NOT NULL REFERENCES dm_sysobject_s(r_object_id),
	user_name VARCHAR(64) NOT NULL,
	PRIMARY KEY (r_object_id, user_name)
);

-- Assembly rows that a snapshot (book) holds, written by assemble.
CREATE TABLE IF NOT EXISTS dm_assembly (
	book_id VARCHAR(16) NOT NULL,
	component_id VARCHAR(16) NOT NULL,
	parent_id VARCHAR(16),
	depth_no INT NOT NULL
);
