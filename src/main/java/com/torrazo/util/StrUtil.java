package com.torrazo.util;

import java.util.ArrayList;

/**
 * 
 * string helpers
 * 
 */
public class StrUtil {

	// splits at each occurrence of the delimiter (not a regular expression), keeping empty tokens
	public static String[] split(String str, String delimiter) {
		ArrayList<String> tokens = new ArrayList<String>();
		int start = 0;
		int end;
		while ((end = str.indexOf(delimiter, start)) >= 0) {
			tokens.add(str.substring(start, end));
			start = end + delimiter.length();
		}
		tokens.add(str.substring(start));
		return tokens.toArray(new String[tokens.size()]);
	}

	// writes each character as a hexadecimal number of the given number of digits
	public static String toHexDump(String str, int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++)
			sb.append(String.format("%0" + digits + "X", (int) str.charAt(i)));
		return sb.toString();
	}
}
