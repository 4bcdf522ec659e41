package com.torrazo.util;

public class TimeUtils {

	/** milliseconds since the epoch */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
