package de.zenveto.utils;

/**
 * LogCategory.logException under the name the forecast tasks call.
 */
public final class ErrorLogger {

	private ErrorLogger() {
	}

	public static void logException(Exception e) {
		LogCategory.logException(e);
	}
}
