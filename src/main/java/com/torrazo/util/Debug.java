package com.torrazo.util;

public class Debug {

	/** logs a failed condition; the caller goes on */
	public static void assertCondition(boolean condition) {
		if (!condition)
			reportError("Assertion failed", true);
	}

	public static void reportError(String message, boolean withStack) {
		Logger.getInstance().writeErrorToLog(withStack ? message + "\n" + android.util.Log.getStackTraceString(new Throwable()) : message);
	}
}
