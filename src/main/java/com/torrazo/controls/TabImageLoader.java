/*
 * Runnable that puts the tab control's image for pageIndex above a tab title's text, at the
 * image's intrinsic size, replacing the title's other compound drawables.
 */
package com.torrazo.controls;

import android.widget.TextView;

/**
 * Puts a page's image above its tab's title.
 */
class TabImageLoader implements Runnable {

	final SlidingTabLayout layout;
	final TextView titleView;
	final int pageIndex;

	TabImageLoader(SlidingTabLayout layout, int tabIndex, TextView titleView, boolean titlesVisible, int pageIndex) {
		this.layout = layout;
		this.titleView = titleView;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run() {
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, layout.tabControl.getImages().get(pageIndex), null, null);
	}
}
