package com.torrazo.util;

import java.io.UnsupportedEncodingException;

/**
 * 
 * measures text in the bytes of a code page. Code page mode is on once an encoding is set;
 * lengths are then counted in bytes of that encoding; otherwise each character is one byte.
 * 
 */
public class CodePageHelper {

	private static final String SINGLE_BYTE = "ISO-8859-1";

	private static String encoding;

	public static void setEncoding(String codePage) {
		encoding = codePage;
	}

	public static String getEncoding() {
		return encoding;
	}

	public static boolean isCodePageMode() {
		return encoding != null;
	}

	public static int byteLength(String str) {
		return bytes(str).length;
	}

	// the longest start of the string that takes no more than count bytes
	public static String takeBytes(String str, int count) {
		int bytes = 0;
		int i = 0;
		while (i < str.length()) {
			int charBytes = byteLength(str.substring(i, i + 1));
			if (bytes + charBytes > count)
				break;
			bytes += charBytes;
			i++;
		}
		return str.substring(0, i);
	}

	// the text held by count bytes starting at the byte offset start
	public static String extractBytes(String str, int start, int count) {
		try {
			return new String(bytes(str), start, count, isCodePageMode() ? encoding : SINGLE_BYTE);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] bytes(String str) {
		try {
			return str.getBytes(isCodePageMode() ? encoding : SINGLE_BYTE);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
