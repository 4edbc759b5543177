// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

/**
 * Checked exception raised by every repository call of the stand-in client library.
 */
public class DfException extends Exception {

	private static final long serialVersionUID = 1L;

	public DfException(String message) {
		super(message);
	}

	public DfException(String message, Throwable cause) {
		super(message, cause);
	}
}
