// Stand-in for the tools library, which no registry serves: a small working replacement written
// from this project's callers. Not the vendor's code.
package com.seldevia.tools.common;

import java.util.Locale;

/**
 * Gives the locale that user-facing text follows.
 */
public final class LocaleService {

	private LocaleService() {
	}

	/** The JVM's default locale. */
	public static Locale getLocale() {
		return Locale.getDefault();
	}
}
