package com.torrazo.unipaas.management.data;

/**
 * 
 * one cell of a vector: its value, its null flag and, for blob cells, the blob prefix
 * 
 */
class VectorCell {

	String value;
	boolean isNull;
	String blobPrefix;

	VectorCell(VectorType vector, String value, boolean isNull) {
		this(vector, value, isNull, null);
	}

	VectorCell(VectorType vector, String value, boolean isNull, String blobPrefix) {
		this.value = value;
		this.isNull = isNull;
		this.blobPrefix = blobPrefix;
	}
}
