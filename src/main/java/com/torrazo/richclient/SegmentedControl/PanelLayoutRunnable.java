package com.torrazo.richclient.SegmentedControl;

import android.widget.LinearLayout;

/**
 * Clears the layout of old segments before the new ones are added, and applies the panel's
 * selected index and text color to the new segments.
 */
class PanelLayoutRunnable implements Runnable
{
	private final MgRadioPanel panel;
	private final LinearLayout layout;

	PanelLayoutRunnable(MgRadioPanel panel, LinearLayout layout)
	{
		this.panel = panel;
		this.layout = layout;
	}

	@Override
	public void run()
	{
		layout.removeAllViews();
		panel.setSelectedSegmentIndex(panel.getSelectedSegmentIndex());
		panel.setTextColor(panel.getTextColor());
	}
}
