package com.torrazo.controls;

import android.view.View;

/**
 * A tapped tab shows its page and tells the strip's tab click listener.
 */
class TabViewClickListener implements View.OnClickListener {

	final SlidingTabLayout layout;

	TabViewClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.tabControl.getViewPager().setCurrentItem(i);
				if (layout.tabStrip.tabClickListener != null)
					layout.tabStrip.tabClickListener.onTabClick(i);
				return;
			}
		}
	}
}
