package com.torrazo.unipaas.management.data;

/**
 * 
 * the prefix of a blob value: five fields "a,b,c,d,e;" ahead of the content. A vector writes
 * "0,0,\0,<cell type>,<separator>;"; the last two fields are the vector attributes.
 * 
 */
public class BlobType {

	private static final int PREFIX_FIELDS = 5;

	// the position right after the prefix, where the content starts
	public static int getPrefixLength(String blob) throws Exception {
		int lastComma = nthComma(blob, PREFIX_FIELDS - 1);
		int end = blob.indexOf(';', lastComma + 2); // the last field is at least one character
		if (end < 0)
			throw new Exception("in BlobType.getPrefixLength the blob has no prefix");
		return end + 1;
	}

	// the cell type and separator fields of a vector's prefix
	public static String getVectorAttributes(String blob) throws Exception {
		return blob.substring(nthComma(blob, PREFIX_FIELDS - 2) + 1, getPrefixLength(blob) - 1);
	}

	public static char getSeparator(String vectorAttributes) {
		return vectorAttributes.charAt(vectorAttributes.length() - 1);
	}

	// the prefix (without its ';') of a blob of the given content type
	public static String createPrefix(char contentType) {
		return "0,0," + contentType + ",\u0000,\u0000";
	}

	private static int nthComma(String blob, int n) throws Exception {
		int pos = -1;
		for (int i = 0; i < n; i++) {
			pos = blob.indexOf(',', pos + 1);
			if (pos < 0)
				throw new Exception("in BlobType the blob has no prefix");
		}
		return pos;
	}
}
