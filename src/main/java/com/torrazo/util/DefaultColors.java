package com.torrazo.util;

import android.graphics.Color;

import com.torrazo.unipaas.env.MgColor;

/**
 * Colors the controls use when none is set.
 */
public class DefaultColors {
	public static final MgColor BORDER_COLOR = new MgColor(255, 128, 128, 128);
	public static final int BACKGROUND_COLOR = Color.WHITE;
}
