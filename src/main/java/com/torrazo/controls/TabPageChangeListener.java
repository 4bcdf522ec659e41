package com.torrazo.controls;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip's indicator on the pager's page while it scrolls and when a page is selected.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final SlidingTabLayout layout;
	private int scrollState;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		layout.tabStrip.onViewPagerPageChanged(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// While the pager scrolls, onPageScrolled moves the indicator.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE)
			layout.tabStrip.onViewPagerPageChanged(position, 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}
}
