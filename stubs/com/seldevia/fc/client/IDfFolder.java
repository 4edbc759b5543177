// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.client;

/**
 * A sysobject of dm_folder or one of its subtypes.
 */
public interface IDfFolder extends IDfSysObject {
}
