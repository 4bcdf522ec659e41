package com.torrazo.util;

/**
 * 
 * checks on groups of data types
 * 
 */
public class DataTypeCheck {

	public static boolean isAlphaOrMemo(DataType type) {
		return type == DataType.ALPHA || type == DataType.MEMO;
	}

	public static boolean isStringType(DataType type) {
		return isAlphaOrMemo(type) || type == DataType.UNICODE;
	}

	public static boolean isBoolean(DataType type) {
		return type == DataType.BOOLEAN;
	}

	// values of one type can be held by the other: the same type, or two string types
	public static boolean isCompatible(DataType type, DataType other) {
		return type == other || (isStringType(type) && isStringType(other));
	}
}
