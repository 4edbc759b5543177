-- Example repository: a case file (virtual document) holding a contract in two versions and a
-- nested appendix with a map that bob has checked out, a plain memo, and an empty formal record
-- to assemble the case file into.
MERGE INTO dm_type KEY (name) VALUES ('dmc_rm_formal_record', 'dm_document', FALSE);

INSERT INTO dm_sysobject_s (r_object_id, object_name, r_object_type, i_chronicle_id, r_lock_owner, r_is_virtual_doc) VALUES
	('0900000000000001', 'Case file', 'dm_document', '0900000000000001', NULL, TRUE),
	('0900000000000002', 'Contract', 'dm_document', '0900000000000002', NULL, FALSE),
	('0900000000000003', 'Contract', 'dm_document', '0900000000000002', NULL, FALSE),
	('0900000000000004', 'Appendix', 'dm_document', '0900000000000004', NULL, TRUE),
	('0900000000000005', 'Map', 'dm_document', '0900000000000005', 'bob', FALSE),
	('0900000000000006', 'Memo', 'dm_document', '0900000000000006', NULL, FALSE),
	('0900000000000007', 'Case file record', 'dmc_rm_formal_record', '0900000000000007', NULL, FALSE);

INSERT INTO dm_sysobject_r (r_object_id, attr_name, i_position, attr_value) VALUES
	('0900000000000001', 'r_version_label', 0, '1.0'), ('0900000000000001', 'r_version_label', 1, 'CURRENT'),
	('0900000000000002', 'r_version_label', 0, '1.0'),
	('0900000000000003', 'r_version_label', 0, '1.1'), ('0900000000000003', 'r_version_label', 1, 'CURRENT'),
	('0900000000000003', 'r_aspect_name', 0, 'dmc_policy_coordinator'),
	('0900000000000004', 'r_version_label', 0, '1.0'), ('0900000000000004', 'r_version_label', 1, 'CURRENT'),
	('0900000000000005', 'r_version_label', 0, '1.0'), ('0900000000000005', 'r_version_label', 1, 'CURRENT'),
	('0900000000000006', 'r_version_label', 0, '1.0'), ('0900000000000006', 'r_version_label', 1, 'CURRENT'),
	('0900000000000007', 'r_version_label', 0, '1.0'), ('0900000000000007', 'r_version_label', 1, 'CURRENT');

INSERT INTO dm_component (parent_id, order_no, component_id) VALUES
	('0900000000000001', 0, '0900000000000002'), ('0900000000000001', 1, '0900000000000004'),
	('0900000000000004', 0, '0900000000000005');
