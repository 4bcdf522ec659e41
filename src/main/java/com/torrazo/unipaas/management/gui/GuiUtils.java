package com.torrazo.unipaas.management.gui;

/**
 * 
 * conversions of GUI values
 * 
 */
public class GuiUtils {

	// "1" and "true" (any case) are true, anything else false
	public static boolean toBoolean(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}
}
