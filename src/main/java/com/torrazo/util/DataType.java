package com.torrazo.util;

/**
 * 
 * data types of the stored values; the code is the character that names the type in a vector header
 * 
 */
public enum DataType {
	ALPHA('A'),
	NUMERIC('N'),
	DATE('D'),
	TIME('T'),
	BOOLEAN('L'),
	MEMO('M'),
	BLOB('B'),
	BLOB_VECTOR('V'),
	UNICODE('U');

	private final char code;

	DataType(char code) {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	public static DataType fromCode(char code) {
		for (DataType type : values()) {
			if (type.code == code)
				return type;
		}
		throw new IllegalArgumentException("unknown data type code " + (int) code);
	}
}
