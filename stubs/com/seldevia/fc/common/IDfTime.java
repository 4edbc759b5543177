// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

/**
 * A repository time value. The project only passes it along, so it has no members.
 */
public interface IDfTime {
}
