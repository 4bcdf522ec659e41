package com.torrazo.richclient.SegmentedControl;

import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.torrazo.unipaas.gui.low.GuiUtils;

/**
 * Adds a segment to the layout and gives it its background: the panel's state drawables, or else
 * its background color.
 */
class SegmentBackgroundRunnable implements Runnable
{
	private final MgRadioPanel panel;
	private final LinearLayout layout;
	private final ToggleButton segment;

	SegmentBackgroundRunnable(MgRadioPanel panel, LinearLayout layout, ToggleButton segment)
	{
		this.panel = panel;
		this.layout = layout;
		this.segment = segment;
	}

	@Override
	public void run()
	{
		layout.addView(segment);
		if (panel.getUseStateDrawable() && panel.getDrawables() != null)
			panel.applyStateDrawable(segment);
		else if (panel.getBackgroundColor() != null)
			segment.setBackgroundColor(GuiUtils.toColor(panel.getBackgroundColor(), GuiUtils.getColorFlag(panel)));
	}
}
