/*
 * Logging categories, each writing under its own tag prefixed "wettermaps-". Every level method
 * asks Log.isLoggable first and returns 0 when the level is suppressed, otherwise the value Log
 * returns. The static logException writes a two-frame summary of an exception under the tag
 * "Exception".
 */
package de.zenveto.utils;

import android.util.Log;

import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.InvalidResponseException;

/**
 * log categories used by wettermaps
 */
public enum LogCategory {

	APP("app"),
	MAP("map"),
	NET("net"),
	CACHE("cache"),
	TEST("test"),
	DEV("dev");

	private final String tag;

	LogCategory(String value) {
		// For example NET logs under "wettermaps-net".
		this.tag = "wettermaps-" + value;
	}

	public int info(String thisMethod, String msg) {

		return (Log.isLoggable(tag, Log.INFO)) ? Log.i(tag, thisMethod + ": " + msg) : 0;

	}

	public int debug(String thisMethod, String msg) {

		return (Log.isLoggable(tag, Log.DEBUG)) ? Log.d(tag, thisMethod + ": " + msg) : 0;

	}

	public int warn(String thisMethod, String msg) {

		return (Log.isLoggable(tag, Log.WARN)) ? Log.w(tag, thisMethod + ": " + msg) : 0;

	}

	public int warn(String thisMethod, Throwable e) {

		// A null exception message is printed as "null".
		return (Log.isLoggable(tag, Log.WARN)) ? Log.w(tag, thisMethod + ": " + e.getMessage(), e) : 0;

	}

	public int error(String thisMethod, String msg) {

		return (Log.isLoggable(tag, Log.ERROR)) ? Log.e(tag, thisMethod + ": " + msg) : 0;

	}

	public int error(String thisMethod, Throwable e) {

		return (Log.isLoggable(tag, Log.ERROR)) ? Log.e(tag, thisMethod + ": " + e.getMessage(), e) : 0;

	}

	public boolean isDebugLoggable() {

		return Log.isLoggable(tag, Log.DEBUG);

	}

	public int error(String string, String msg, Exception e) {

		return (Log.isLoggable(tag, Log.ERROR)) ? Log.e(tag, string + ": " + msg, e) : 0;

	}

	public static void logException(Exception e) {

		logException(e, new String[0]);

	}

	public static void logException(Exception e, String... message) {

		if(e != null) {

			// The summary reads frames 0 and 1, so shorter traces are printed in full instead.
			if(e.getStackTrace().length >= 2) {

				// i is the first extra message to append: all of them in development, otherwise
				// the first one is skipped; with {"a","b"} and development off, only ", b" is
				// added.
				int i = (WetterApplication.isDevelopmentEnabled() ? 0 : 1);

				// A 304 response skips the first message even in development.
				if(e instanceof InvalidResponseException && ((InvalidResponseException) e).getCode() == 304)
					i = 1;

				String msg = e.getClass().getName() + ": " + e.getLocalizedMessage();

				for(; i < message.length; i++) {
					msg += ", " + message[i];
				}

				Log.w("Exception", msg + "\n" +
						e.getStackTrace()[0].getClassName() + "."
						+ e.getStackTrace()[0].getMethodName() + ":" + e.getStackTrace()[0].getLineNumber() + "\n"
						+ e.getStackTrace()[1].getClassName() + "."
						+ e.getStackTrace()[1].getMethodName() + ":" + e.getStackTrace()[1].getLineNumber());

				if(WetterApplication.isDevelopmentEnabled())
					e.printStackTrace();

			} else {

				e.printStackTrace();

			}

		}
	}

}
