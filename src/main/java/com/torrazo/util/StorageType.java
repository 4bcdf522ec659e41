package com.torrazo.util;

/**
 * How a value is stored.
 */
public enum StorageType {
	BLOB
}
