package com.torrazo.util;

/**
 * 
 * measures text in the bytes of a code page. No code page encoding is set, so code page mode
 * is off and each character is one byte.
 * 
 */
public class CodePageHelper {

	public static String getEncoding() {
		return null;
	}

	public static boolean isCodePageMode() {
		return false;
	}

	public static int byteLength(String str) {
		return str.length();
	}

	// the longest start of the string that takes no more than count bytes
	public static String takeBytes(String str, int count) {
		return str.substring(0, Math.min(count, str.length()));
	}

	// the text held by count bytes starting at the byte offset start
	public static String extractBytes(String str, int start, int count) {
		return str.substring(start, start + count);
	}
}
