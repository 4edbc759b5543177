-- Test repository, ids 09000000000000xx. 01-0c: policy aspects and formal records; 20-29: a
-- virtual document V (20, checked out by bob) of A (21 old, 22 current) and a nested virtual
-- document N (23, checked out by alice) of M (24, readable by alice and bob only), with books;
-- W (27) holds A and the lightweight item 03, which is no document.
MERGE INTO dm_type KEY (name) VALUES ('dmc_rm_formal_record', 'dm_document', FALSE),
	('dmc_rm_case_record', 'dmc_rm_formal_record', FALSE), ('dmc_rm_sub_case_record', 'dmc_rm_case_record', FALSE),
	('dmc_lw_item', 'dm_sysobject', TRUE), ('dmc_lw_folder', 'dm_folder', TRUE);

INSERT INTO dm_sysobject_s (r_object_id, object_name, r_object_type, i_chronicle_id, r_lock_owner, r_assembled_from_id, r_is_virtual_doc) VALUES
	('0900000000000001', 'Folder', 'dm_folder', '0900000000000001', NULL, NULL, FALSE),
	('0900000000000002', 'Lightweight folder', 'dmc_lw_folder', '0900000000000002', NULL, NULL, FALSE),
	('0900000000000003', 'Lightweight item', 'dmc_lw_item', '0900000000000003', NULL, NULL, FALSE),
	('0900000000000004', 'Lightweight item', 'dmc_lw_item', '0900000000000004', NULL, NULL, FALSE),
	('0900000000000005', 'Managed document', 'dm_document', '0900000000000005', NULL, NULL, FALSE),
	('0900000000000006', 'Plain document', 'dm_document', '0900000000000006', NULL, NULL, FALSE),
	('0900000000000007', 'Record 1.0', 'dmc_rm_formal_record', '0900000000000007', NULL, '0900000000000020', FALSE),
	('0900000000000008', 'Record 1.1', 'dmc_rm_formal_record', '0900000000000007', NULL, '0900000000000020', FALSE),
	('0900000000000009', 'Sub case record', 'dmc_rm_sub_case_record', '0900000000000009', NULL, '0900000000000020', FALSE),
	('090000000000000a', 'Unassembled record', 'dmc_rm_formal_record', '090000000000000a', NULL, NULL, FALSE),
	('090000000000000b', 'Plain book', 'dm_document', '090000000000000b', NULL, '0900000000000020', FALSE),
	('090000000000000c', 'Component', 'dm_document', '090000000000000c', NULL, NULL, FALSE),
	('0900000000000020', 'V', 'dm_document', '0900000000000020', 'bob', NULL, TRUE),
	('0900000000000021', 'A 1.0', 'dm_document', '0900000000000021', NULL, NULL, FALSE),
	('0900000000000022', 'A 1.1', 'dm_document', '0900000000000021', NULL, NULL, FALSE),
	('0900000000000023', 'N', 'dm_document', '0900000000000023', 'alice', NULL, TRUE),
	('0900000000000024', 'M', 'dm_document', '0900000000000024', NULL, NULL, FALSE),
	('0900000000000025', 'Snapshot of V', 'dm_document', '0900000000000025', NULL, NULL, FALSE),
	('0900000000000026', 'Empty book', 'dm_document', '0900000000000026', NULL, NULL, FALSE),
	('0900000000000027', 'W', 'dm_document', '0900000000000027', NULL, NULL, TRUE),
	('0900000000000028', 'Book of W, A current', 'dm_document', '0900000000000028', NULL, '0900000000000027', FALSE),
	('0900000000000029', 'Book of W, A old', 'dm_document', '0900000000000029', NULL, '0900000000000027', FALSE);

INSERT INTO dm_sysobject_r (r_object_id, attr_name, i_position, attr_value)
	SELECT r_object_id, 'r_version_label', 0, 'CURRENT' FROM dm_sysobject_s
	WHERE r_object_id NOT IN ('0900000000000007', '0900000000000021');
INSERT INTO dm_sysobject_r (r_object_id, attr_name, i_position, attr_value) VALUES
	('0900000000000007', 'r_version_label', 0, '1.0'), ('0900000000000021', 'r_version_label', 0, '1.0'),
	('0900000000000001', 'r_aspect_name', 0, 'dmc_container_policy_coordinator'),
	('0900000000000002', 'r_aspect_name', 0, 'dmc_lso_policy_coordinator'),
	('0900000000000003', 'r_aspect_name', 0, 'dmc_lso_policy_coordinator'),
	('0900000000000004', 'r_aspect_name', 0, 'dmc_policy_coordinator'),
	('0900000000000005', 'r_aspect_name', 0, 'dmc_rm_security_guardian'),
	('0900000000000005', 'r_aspect_name', 1, 'dmc_policy_coordinator');

INSERT INTO dm_component (parent_id, order_no, component_id) VALUES
	('0900000000000020', 0, '0900000000000021'), ('0900000000000020', 1, '0900000000000023'),
	('0900000000000023', 0, '0900000000000024'), ('0900000000000027', 0, '0900000000000021'),
	('0900000000000027', 1, '0900000000000003');

INSERT INTO dm_reader (r_object_id, user_name) VALUES ('0900000000000024', 'alice'), ('0900000000000024', 'bob');

INSERT INTO dm_assembly (book_id, component_id, parent_id, depth_no) VALUES
	('0900000000000007', '090000000000000c', NULL, 1), ('0900000000000008', '090000000000000c', NULL, 1),
	('090000000000000b', '090000000000000c', NULL, 1),
	('0900000000000028', '0900000000000027', NULL, 0), ('0900000000000028', '0900000000000022', '0900000000000027', 1),
	('0900000000000029', '0900000000000027', NULL, 0), ('0900000000000029', '0900000000000021', '0900000000000027', 1);
