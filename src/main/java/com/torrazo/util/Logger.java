package com.torrazo.util;

import android.util.Log;

/**
 * Writes the client's messages to the Android log.
 */
public class Logger {

	private static final String TAG = "torrazo";
	private static final Logger instance = new Logger();

	public static Logger getInstance() {
		return instance;
	}

	/** logs the message, formatted with String.format when arguments are given */
	public void debug(String message, Object... args) {
		Log.d(TAG, args.length == 0 ? message : String.format(message, args));
	}

	public void writeErrorToLog(String message) {
		Log.e(TAG, message);
	}
}
