/*
 * Converts dp to pixels by screen density, rounded: 16 dp at density 1.5 gives 24.
 */
package com.torrazo.unipaas.gui.low;

import android.content.res.Resources;

public class DisplayUtils {
	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
