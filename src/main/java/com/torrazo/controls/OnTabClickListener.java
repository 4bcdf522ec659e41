package com.torrazo.controls;

/**
 * Told when a tab of a SlidingTabLayout is tapped.
 */
public interface OnTabClickListener {
	void onTabClick(int position);
}
