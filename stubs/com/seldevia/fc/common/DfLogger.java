// Stand-in for the repository client library, which no registry serves: a small working
// replacement written from this project's callers. Not the vendor's code.
package com.seldevia.fc.common;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Logging facade over java.util.logging, one logger per source class.
 */
public final class DfLogger {

	private DfLogger() {
	}

	/**
	 * Logs a warning under the source's class name; params fill {0}, {1}... in the message.
	 */
	public static void warn(Object source, String message, Object[] params, Throwable throwable) {
		Class<?> sourceClass = source instanceof Class ? (Class<?>) source : source.getClass();
		LogRecord record = new LogRecord(Level.WARNING, message);
		record.setParameters(params);
		record.setThrown(throwable);
		record.setLoggerName(sourceClass.getName());
		record.setSourceClassName(sourceClass.getName());
		Logger.getLogger(sourceClass.getName()).log(record);
	}
}
