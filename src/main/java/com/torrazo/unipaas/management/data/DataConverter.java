package com.torrazo.unipaas.management.data;

/**
 * 
 * converts values between their text form and their stored form
 * 
 */
public class DataConverter {

	// numeric, date and time values are held as hexadecimal text, two digits a stored character
	// (the reverse of StrUtil.toHexDump(stored, 2))
	public static String toStorage(String hex) {
		StringBuilder sb = new StringBuilder(hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2)
			sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		return sb.toString();
	}
}
