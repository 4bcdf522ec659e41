package com.torrazo.richclient.util;

import java.io.File;

public class FileUtils {

	/** Deletes the file at the path; false when it could not be deleted. */
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
