/*
 * Immutable pair of a typeface and a size, fixed in the constructor and only read afterwards.
 */
package com.magic.java.elemnts;

import android.graphics.Typeface;

public class FontInfo {
	private final Typeface typeface;
	private final float size; // in pixels

	public FontInfo(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}
}
