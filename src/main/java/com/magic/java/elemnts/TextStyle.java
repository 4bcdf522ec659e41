package com.magic.java.elemnts;

import android.graphics.Typeface;

/**
 * The font of a control's text.
 */
public class TextStyle extends FontInfo {
	public TextStyle(Typeface typeface, float size) {
		super(typeface, size);
	}
}
