package com.torrazo.unipaas.gui.low;

import android.graphics.Rect;
import android.view.View;

/**
 * Where a view is placed in its parent: its rectangle, mirrored when the parent lays out right to left.
 */
public class PlacementData {
	public final Rect rect;
	public final boolean rightToLeft;

	public PlacementData(View view, Rect rect, boolean rightToLeft) {
		this.rect = rect;
		this.rightToLeft = rightToLeft;
	}
}
