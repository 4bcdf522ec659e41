package com.torrazo.unipaas.gui.low;

import android.graphics.Rect;
import android.view.View;

/**
 * Layout of a tab page: the page fills the tab control, its controls are placed inside it.
 */
public class PageLayout extends PlacementData {

	public PageLayout(View page, Rect rect, boolean rightToLeft) {
		super(page, rect, rightToLeft);
	}
}
