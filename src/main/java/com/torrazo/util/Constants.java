/*
 * Shared default colors: an opaque dark grey for the action bar, and the border color.
 */
package com.torrazo.util;

import android.graphics.Color;

import com.torrazo.unipaas.env.MgColor;

public class Constants {
	public static final int DEFAULT_ACTION_BAR_COLOR = Color.rgb(0x33, 0x33, 0x33);
	public static final MgColor DEFAULT_BORDER_COLOR = DefaultColors.BORDER_COLOR;
}
