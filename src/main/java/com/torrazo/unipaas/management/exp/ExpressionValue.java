package com.torrazo.unipaas.management.exp;

import com.torrazo.util.StorageType;

/**
 * A value with its storage type; null when isNull.
 */
public class ExpressionValue {

	public final StorageType type;
	public final boolean isNull;
	public final String value;

	public ExpressionValue(StorageType type, boolean isNull, String value) {
		this.type = type;
		this.isNull = isNull;
		this.value = value;
	}
}
