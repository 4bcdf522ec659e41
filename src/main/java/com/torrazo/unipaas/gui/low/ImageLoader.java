package com.torrazo.unipaas.gui.low;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torrazo.unipaas.gui.ImageStyle;

/**
 * Loads image files as drawables.
 */
public class ImageLoader {

	/**
	 * The image file scaled to width x height by the style; null when the file can't be read.
	 */
	public static Drawable loadImage(String fileName, boolean scale, int width, int height, ImageStyle style,
			boolean filter) {
		android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(fileName);
		if (bitmap == null)
			return null;
		return scale ? GuiUtils.scaleImage(bitmap, width, height, style, filter) : new BitmapDrawable(bitmap);
	}
}
