package com.torrazo.unipaas.management.data;

/**
 * Makes blob values: a prefix, then the content.
 */
public class BlobHelper {

	/** The content type of a plain blob (a vector's is 1). */
	public static final char DEFAULT_CONTENT_TYPE = 0;

	public static String createBlob(String content, char contentType) {
		return BlobType.createPrefix(contentType) + ";" + content;
	}
}
