package com.torrazo.controls;

/**
 * Colours of a tab strip: the selected tab's indicator and the dividers between tabs.
 */
public class MgTabColorizer {
	final int indicatorColor;
	final int dividerColor;

	public MgTabColorizer(MgTabControl tabControl, int indicatorColor, int dividerColor) {
		this.indicatorColor = indicatorColor;
		this.dividerColor = dividerColor;
	}
}
