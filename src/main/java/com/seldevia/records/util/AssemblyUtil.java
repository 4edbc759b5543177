package com.seldevia.records.util;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfVirtualDocument;
import com.seldevia.fc.client.IDfVirtualDocumentNode;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to provide API to interact with assemblies and virtual documents.
 */
public class AssemblyUtil {
    private static final String CURRENT_VERSION_LABEL = "CURRENT";
    private static final String NODE_SORT_LIST = null;
    private static final int INTERUPT_FREQ = -1;

    /**
     *
     * @param session
     * @param virtualDocumentId of the VDM object as instance of book or smart list
     * @return true if checked out by differnt user of false otherwise, will return false if not checkecked out
     * @throws DfException
     */
    public static boolean isAssemblyCheckedoutByDifferentUser(final IDfSession session,
                                                        final IDfId virtualDocumentId) throws DfException {
        boolean isCheckedOutByDifferentUser = false;
        final IDfSysObject assemblyObj = (IDfSysObject) session.getObject(virtualDocumentId);

        if(assemblyObj.isCheckedOut() ) {
            // getUser(null) yields the session's own user, so the check is against the caller's
            // user name. An object that is not checked out always gives false.
            isCheckedOutByDifferentUser = !assemblyObj.isCheckedOutBy(session.getUser(null).getUserName());
        }
        return isCheckedOutByDifferentUser;
    }

    /**
     *
     * @param session
     * @param versionedSnapshotId
     * @return true if checked out by differnt user or false otherwise, will return false if not checkecked out
     * @throws DfException
     */
    public static boolean isVDMCheckedoutByDifferentUser(final IDfSession session,
                                                       final IDfId versionedSnapshotId) throws DfException {
        boolean isCheckedOutByDifferentUser = false;
        final IDfSysObject versionedSnapShotObj = (IDfSysObject) session.getObject(versionedSnapshotId);

        // A snapshot without an assembled-from id returns false without any further lookup.
        if(versionedSnapShotObj.getAssembledFromId().isNull() ) {
            return isCheckedOutByDifferentUser;
        }

        // The check is made on the VDM the snapshot was assembled from, not on the snapshot object
        // itself.
        isCheckedOutByDifferentUser = isCheckedoutByDifferentUser(session, versionedSnapShotObj.getAssembledFromId());
        return isCheckedOutByDifferentUser;
    }

    /**
     *
     * @param session
     * @param virtualDocumentId of the VDM object as instance of book or smart list
     * @return true if any child along its internal or external assembly is checkedout by different user or false otherwise
     * @throws DfException
     */
    public static boolean isAssemblyChildCheckedoutByDifferentUser(final IDfSession session, final IDfId virtualDocumentId) throws DfException {
        boolean isChildCheckedOutByDifferentUser = false;
        IDfSysObject virtualDocument = (IDfSysObject) session.getObject(virtualDocumentId);

        // get all internal children and externally linked children as well
        List<IDfId> allChildrenIds = getChildrenIdsFromAssembly(session, virtualDocument.getObjectId());
        if(null!=allChildrenIds && allChildrenIds.size()>0) {
            for(int index=allChildrenIds.size()-1; index>=0; index--) {
                IDfId childId = allChildrenIds.get(index);
                // The loop stops at the first child checked out by someone else. The backwards
                // order does not change the result.
                isChildCheckedOutByDifferentUser = isCheckedoutByDifferentUser(session, childId);
                if(isChildCheckedOutByDifferentUser) {
                    //found child/descendant checked out by a different user, so break right away
                    return isChildCheckedOutByDifferentUser;
                }
            }
        }
        return isChildCheckedOutByDifferentUser;
    }

    /**
     * Get child ids of an Assembly, including the components of nested assemblies
     *
     * @param session
     * @param assemblyOrBookId
     * @return list of child ids
     * @throws DfException
     */
    public static List<IDfId> getChildrenIdsFromAssembly(final IDfSession session, final IDfId assemblyOrBookId) throws DfException {
        List<IDfId> childrenIds = new ArrayList<IDfId>();
        IDfCollection collection = null;

        try {
            //validate the book ID and get it's vdm root
            final IDfSysObject bookDoc = (IDfSysObject) session.getObject(assemblyOrBookId);
            final IDfId assembledFromId = bookDoc.getAssembledFromId();

            // A book that was not assembled from a valid object id yields an empty list without
            // running any query. The same happens when the VDM object is not a virtual document.
            if(null==assembledFromId || assembledFromId.isNull() || !assembledFromId.isObjectId()) {
                return childrenIds;
            }

            //check if the book's VDM object is a virtual document
            final IDfSysObject vdmDoc = (IDfSysObject) session.getObject(assembledFromId);
            if (vdmDoc.isVirtualDocument()) {
                StringBuilder dqlBuilder = new StringBuilder();
                // Selects two sets: components of books that are themselves components of this
                // book (nested assemblies), and the book's own direct components. Both exclude the
                // VDM root row. DISTINCT collapses ids reached through both branches.
                dqlBuilder.append("SELECT DISTINCT component_id FROM dm_assembly where ");
                dqlBuilder.append("book_id in (SELECT component_id FROM dm_assembly where book_id='").append(assemblyOrBookId.getId()).append("'");
                dqlBuilder.append(" AND component_id!='").append(assembledFromId.getId()).append("')");
                dqlBuilder.append(" OR component_id in (SELECT component_id FROM dm_assembly where book_id='").append(assemblyOrBookId.getId()).append("'");
                dqlBuilder.append(" AND component_id!='").append(assembledFromId.getId()).append("')");
                IDfQuery query = new DfQuery();
                query.setDQL(dqlBuilder.toString());
                collection = query.execute(session, IDfQuery.DF_QUERY);
                while (collection.next()) {
                    childrenIds.add(collection.getId("component_id"));
                }
            }
        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }
        return childrenIds;
    }

    /**
     * Get immediate child ids of an Assembly
     *
     * @param session
     * @param assemblyOrBookId
     * @return list of child ids
     * @throws DfException
     */
    public static List<IDfId> getDirectChildrenIdsFromAssembly(final IDfSession session, final IDfId assemblyOrBookId) throws DfException {
        List<IDfId> childrenIds = new ArrayList<IDfId>();
        IDfCollection collection = null;

        try {
            //validate the book ID and get it's vdm root
            final IDfSysObject bookDoc = (IDfSysObject) session.getObject(assemblyOrBookId);
            final IDfId assembledFromId = bookDoc.getAssembledFromId();

            if(null==assembledFromId || assembledFromId.isNull() || !assembledFromId.isObjectId()) {
                return childrenIds;
            }

            //check if the book's VDM object is a virtual document
            final IDfSysObject vdmDoc = (IDfSysObject) session.getObject(assembledFromId);
            if (vdmDoc.isVirtualDocument()) {
                StringBuilder dqlBuilder = new StringBuilder();
                dqlBuilder.append("SELECT DISTINCT component_id FROM dm_assembly where ");
                dqlBuilder.append("book_id in (SELECT component_id FROM dm_assembly where book_id='").append(assemblyOrBookId.getId()).append("'");
                dqlBuilder.append(" AND component_id!='").append(assembledFromId.getId()).append("'");
                // The parent_id filter keeps only rows hanging directly under the VDM root. This
                // is the only difference from getChildrenIdsFromAssembly.
                dqlBuilder.append(" AND parent_id='").append(assembledFromId.getId()).append("')");
                dqlBuilder.append(" OR component_id in (SELECT component_id FROM dm_assembly where book_id='").append(assemblyOrBookId.getId()).append("'");
                dqlBuilder.append(" AND component_id!='").append(assembledFromId.getId()).append("'");
                dqlBuilder.append(" AND parent_id='").append(assembledFromId.getId()).append("')");
                IDfQuery query = new DfQuery();
                query.setDQL(dqlBuilder.toString());
                collection = query.execute(session, IDfQuery.DF_QUERY);
                while (collection.next()) {
                    childrenIds.add(collection.getId("component_id"));
                }
            }
        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }
        return childrenIds;
    }

    /**
     * Determines if the only child of a given bookId is the current version or newer
     *
     * @param session
     * @param bookId
     * @return true if the book has a single child that is the current version or newer; false otherwise
     * @throws DfException
     */
    @Deprecated
    public static boolean autoCheckoutChildInAssembly(final IDfSession session, final IDfId bookId) throws DfException {
        boolean isChildCurrentVersion = false;
        List<IDfId> deeperChildrenIds = getChildrenIdsFromAssembly(session, bookId);
        // Only a book with exactly one component is considered. A component whose id is
        // numerically above the current version's id also counts as current, because the
        // comparison is >= 0.
        if (deeperChildrenIds.size() == 1) {
            int comparison = compareToCurrentVersion(session, deeperChildrenIds.get(0));
            if (comparison >= 0)
                isChildCurrentVersion = true;
        }
        return isChildCurrentVersion;
    }

    /**
     * @param session
     * @param document
     * @return 0 if equals current version; negative value if older than the current version and positive value if its future object in case of imported data
     * @throws DfException
     */
    private static int compareToCurrentVersion(final IDfSession session, final IDfId document) throws DfException {
        // Object ids are parsed as base-16 numbers and compared numerically. For example,
        // 09000001800000ff (…ff = 255) against a current id ending in …0100 (= 256) gives -1. A
        // 16-digit id whose first hex digit is 8 or higher exceeds the long range, and
        // Long.valueOf then throws NumberFormatException.
        long documentVersion = Long.valueOf(document.getId(), 16);

        final IDfId currentObjectId = AssemblyUtil.getCurrentObjectId(session, document);
        // A component that is no document has no current version to compare with: it counts as equal.
        long currentVersion = currentObjectId == null ? documentVersion : Long.valueOf(currentObjectId.getId(), 16);

        int result = 0;
        if (currentVersion > documentVersion)
            result = -1;
        else if(currentVersion < documentVersion)
            result = 1;

        return result;
    }

    /**
     * This method would check if the given object is checked out by a different user
     * @param session
     * @param objectId
     * @return - true if object is checked out by different user, false otherwise
     * @throws DfException
     */
    private static boolean isCheckedoutByDifferentUser(final IDfSession session,
                                                      final IDfId objectId) throws DfException{
        final IDfSysObject checkedOutObject = (IDfSysObject) session.getObject(objectId);
        boolean isCheckedOutByDifferentUser = false;
        if(checkedOutObject.isCheckedOut()){
            isCheckedOutByDifferentUser = !checkedOutObject.isCheckedOutBy(session.getUser(null).getUserName());
        }
        return isCheckedOutByDifferentUser;
    }

    /**
     * Get the ID of the object in the chorincle that has the "CURRENT" version label
     *
     * @param session
     * @param objectId
     * @return ID of object
     * @throws DfException
     */
    public static IDfId getCurrentObjectId(final IDfSession session, final IDfId objectId) throws DfException {
        // A null id comes back as null, and an id with no matching dm_document, including
        // non-document sysobjects, also returns null.
        if(objectId == null) return objectId;

        if(!doesDocumentExist(session, objectId)) return null;

        final IDfSysObject object = (IDfSysObject) session.getObject(objectId);
        //if child is current leave it be
        int versionLabelCount = object.getVersionLabelCount();
        // Returns the given id as soon as any of its version labels is exactly CURRENT. The
        // comparison is case-sensitive.
        for (int k = 0; k < versionLabelCount; k++) {
            String label = object.getVersionLabel(k);
            if (label.equals(CURRENT_VERSION_LABEL)) {
                return objectId;
            }
        }

        // Reached only when this version lacks the CURRENT label. The lookup goes through the
        // chronicle instead.
        return getCurrentObjectIdWithChronicleId(session, object.getChronicleId());
    }

    /**
     *
     * @param session
     * @param docId
     * @return
     * @throws DfException
     */
    public static boolean isCurrentVersion(IDfSession session, final IDfId docId) throws DfException {
        boolean result = false;
        if(doesDocumentExist(session, docId)) {
            final  IDfSysObject doc = (IDfSysObject) session.getObject(docId);
            if(isCurrentVersion(doc)){
                result = true;
            }
        }
        return result;
    }

    /**
     *
     * @param doc
     * @return
     * @throws DfException
     */
    public static boolean isCurrentVersion(final IDfSysObject doc) throws DfException {
        boolean result = false;
        int versionLabelCount = doc.getVersionLabelCount();
        for (int k = 0; k < versionLabelCount; k++) {
            String label = doc.getVersionLabel(k);
            if (label.equals(CURRENT_VERSION_LABEL)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Assemble the given virtual document and save a snapshot
     * @param doc document object to assemble
     * @param snapshot snapshot object to be persisted against assembled virtual document
     * @throws DfException
     */
    public static void assembleAndSaveSnapshot(final IDfSysObject doc, final IDfSysObject snapshot) throws DfException{

        IDfCollection collection = null;
        try{
            IDfVirtualDocument vDoc = doc.asVirtualDocument(null, false) ;
            final IDfVirtualDocumentNode root = vDoc.getRootNode();

            StringBuilder bu = new StringBuilder();
            bu.append(" dm_sysobject IN DOCUMENT ID('");
            bu.append(doc.getObjectId());
            // Every level is resolved by the root node's late-binding version label, so the
            // snapshot captures the versions carrying that label.
            bu.append("') DESCEND with any r_version_label='");
            bu.append(root.getLateBindingValue());
            bu.append("' ");
            String desStr = bu.toString();

            // NODE_SORT_LIST and INTERUPT_FREQ are passed unchanged on every call.
            collection = snapshot.assemble(doc.getObjectId(),
                    INTERUPT_FREQ, desStr, NODE_SORT_LIST);

            // A single next() is taken before the collection is released in the finally block.
            collection.next(); //write to database

        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }
    }

    /**
     * fetches all objects belonging to that assembly/book, excluding the VDM object it was assembled from
     * @param session
     * @param assemblyOrBookId
     * @return
     * @throws DfException
     */
    public static IDfList getAllChildrenIds(IDfSession session, final IDfId assemblyOrBookId) throws DfException{

        //populate this entire tree using a DQL query against the assembly
        //object across glued links as well

        final IDfList allChildIds = new DfList();
        // Keyed by id string, so a component appearing at several depths is kept once. HashMap
        // iteration also discards the depth_no ordering of the query, so the returned list is in
        // no particular order.
        final Map<String, IDfId> map = new HashMap<String, IDfId>();

        getAllObjectsRecursive(session, assemblyOrBookId, map);

        //remove the VDM id as this will always be reported back as part of this result
        final IDfSysObject bookDoc = (IDfSysObject) session.getObject(assemblyOrBookId);
        final IDfId assembledFromId = bookDoc.getAssembledFromId();
        if(null!=assembledFromId && !assembledFromId.isNull() && assembledFromId.isObjectId()){
            // The VDM object appears in the book's own dm_assembly rows, so it is removed to leave
            // only its descendants.
            map.remove(assembledFromId.getId());
        }

        for (IDfId objId : map.values()) {
            allChildIds.append(objId);
        }

        //pulling all ids from assembly showing both internal and external reference
        return allChildIds;
    }

    /**
     * fetches all objects belonging to that assembly/book from dm_assembly
     * @param session
     * @param rootId
     * @param map
     * @throws DfException
     */
    private static void getAllObjectsRecursive(IDfSession session, final IDfId rootId, final Map<String, IDfId> map) throws DfException{
        IDfCollection collection = null;
        try {
            StringBuilder bu = new StringBuilder();
            bu.append("SELECT component_id, depth_no FROM dm_assembly WHERE book_id='");
            // Only rows whose book_id is this root are read; the method runs a single query and
            // does not recurse.
            bu.append(rootId.getId()).append("' order by 2 ASC");

            IDfQuery query = new DfQuery();
            query.setDQL(bu.toString());
            collection = query.execute(session, IDfQuery.DF_QUERY);

            while (collection.next()) {
                IDfId objId = collection.getId("component_id");
                map.put(objId.getId(), objId);
            }

        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }
    }

    /**
     * fetches all objects belonging to that assembly/book from dm_assembly
     * @param session
     * @param rootId
     * @return list of object IDs
     * @throws DfException
     */
    public static IDfList getAllObjectIds(IDfSession session, final IDfId rootId) throws DfException{

        IDfList allChildIds = new DfList();
        Map<String, IDfId> map = new HashMap<String, IDfId>();

        getAllObjectsRecursive(session, rootId, map);
        for(IDfId objId : map.values()){
            allChildIds.append(objId);
        }
        return allChildIds;
    }

    private static IDfId getCurrentObjectIdWithChronicleId(final IDfSession session, final IDfId chronicleId) throws DfException {
        DfId result = null;

        if(chronicleId==null) return result;

        IDfCollection collection = null;
        try {
            final String cId = chronicleId.getId();
            // The query has no version-label filter or ORDER BY, so the result is whichever row of
            // the chronicle the server returns first.
            final String dql = "SELECT r_object_id FROM dm_sysobject WHERE i_chronicle_id='" + cId + "'";

            final IDfQuery query = new DfQuery();
            query.setDQL(dql);

            collection = query.execute(session, IDfQuery.DF_QUERY);

            // Only the first row is read. When the chronicle has no rows, null is returned.
            if (collection.next()) {
                result = new DfId(collection.getString("r_object_id"));
            }
        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }
        return result;
    }

    /**
     * fetches all snapshots belonging to that assembly/book
     * @param session
     * @param rootId
     * @return list of object IDs
     * @throws DfException
     */
    public static IDfList getSnapshotsFromVDM(IDfSession session, final IDfId rootId) throws DfException{

        IDfList allChildIds = new DfList();
        IDfCollection collection = null;
        try {
            // Lists every book whose assembly rows name rootId as parent, that is, every snapshot
            // assembled from this VDM.
            String dql = "SELECT DISTINCT book_id FROM dm_assembly WHERE parent_id='" + rootId.toString() + "'";

            final IDfQuery query = new DfQuery();
            query.setDQL(dql);

            collection = query.execute(session, IDfQuery.DF_QUERY);
            while (collection.next()) {
                allChildIds.append(collection.getId("book_id"));
            }
        } finally {
            DocbaseUtil.cleanupCollection(collection);
        }

        return allChildIds;
    }

    /**
     *
     * @param session
     * @param docId
     * @return
     * @throws DfException
     */
    private static boolean doesDocumentExist(IDfSession session, IDfId docId) throws DfException {
        IDfCollection collection = null;
        boolean result = false;

        if(docId!=null) {
            try {
                // The (all) clause makes non-current versions count as existing too.
                String dql = "select 1 from dm_document (all) where r_object_id='" + docId.getId() + "'";

                IDfQuery query = new DfQuery();
                query.setDQL(dql);

                collection = query.execute(session, IDfQuery.DF_QUERY);
                if(collection.next())
                    result =  true;
            } finally {
                DocbaseUtil.cleanupCollection(collection);
            }
        }
        return result;
    }

    /**
     * Search for specific child of a nested VDN
     * @param root
     * @param vdmObjectChronId
     * @return
     * @throws DfException
     */
    public static IDfVirtualDocumentNode getChildNode(IDfVirtualDocumentNode root, IDfId vdmObjectChronId) throws DfException {
        int children = root.getChildCount();
        IDfVirtualDocumentNode node = null;
        for(int pos=0; pos<children; pos++) {
            node = root.getChild(pos);
            // Only immediate children are compared by chronicle id. A match deeper in the tree is
            // not found, and null is returned when no child matches.
            if(node.getChronId().equals(vdmObjectChronId)){
                //stop here at the child node
                return  node;
            }
        }
        return null;
    }

    /**
     * Get the current versions of its children of given VDM node
     *
     * @param node
     * @return list of current-version children
     * @throws DfException
     */
    public static List<IDfId> getCurrentChildrenOfVirtualDocument(final IDfSysObject node) throws DfException {

        final IDfSession session = node.getSession();

        final List<IDfId> childIds = new ArrayList<IDfId>();

        final int componentIdCount = node.getComponentIdCount();
        for (int k = 0; k < componentIdCount; k++) {
            final IDfId componentId = node.getComponentId(k);
            IDfId currentObjectId = getCurrentObjectId(session, componentId);
            // Children are always resolved to their CURRENT version before testing whether they
            // are virtual documents. A component that is no document has none to resolve and
            // stands for itself.
            if (currentObjectId == null) currentObjectId = componentId;
            final IDfSysObject currentObject = (IDfSysObject) session.getObject(currentObjectId);
            // A nested virtual document is flattened into its own current children instead of
            // being listed itself. A component equal to this node's chronicle id is not descended
            // into, so a node never recurses into itself.
            if (currentObject.isVirtualDocument() && !componentId.equals(node.getChronicleId())) {
                childIds.addAll(getCurrentChildrenOfVirtualDocument(currentObject));
            } else {
                childIds.add(currentObjectId);
            }
        }

        return childIds;
    }

    /**
     * Determines if a given current user tries to access objects that are internal or external to assembly.
     *
     * @param session
     * @param rootId
     *@return returns a boolean indicating inaccessibility of any child along the tree to the current user. false otherwise.
     * @throws DfException
     */
    public static boolean isAnyAssemblyChildInaccessibleByCurrentUser(final IDfSession session, final IDfId rootId) throws DfException{

        final IDfSysObject bookDoc = (IDfSysObject) session.getObject(rootId);
        final IDfId objectId = bookDoc.getObjectId();
        int objectCount = 0;

        List<IDfId> allChildrenIds = getChildrenIdsFromAssembly(session, objectId);
        if(null!=allChildrenIds && allChildrenIds.size()>0) {

            StringBuilder dqlBuilder = new StringBuilder();
            IDfCollection collection = null;

            try {
                // The (all) clause keeps older versions in the count, so only access rights, not
                // version state, can make the count fall short.
                dqlBuilder.append("SELECT count(*) as children_count FROM dm_sysobject (all) WHERE r_object_id in (")
                        .append(StringUtil.convertIdListToQuotedList(allChildrenIds))
                        .append(")");
                IDfQuery query = new DfQuery();
                query.setDQL(dqlBuilder.toString());

                collection = query.execute(session, IDfQuery.DF_QUERY);
                if (null != collection && collection.next()) {
                    objectCount = collection.getInt("children_count");
                }
            } finally {
                DocbaseUtil.cleanupCollection(collection);
            }
        }
        // The count query only sees objects the session can read, so a shorter count means at
        // least one child is hidden. For example, 5 ids with 4 visible gives true. An empty child
        // list gives 0 against 0, so the result is false.
        return objectCount != allChildrenIds.size();
    }
}
