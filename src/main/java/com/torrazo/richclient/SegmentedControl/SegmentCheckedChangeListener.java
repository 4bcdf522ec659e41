package com.torrazo.richclient.SegmentedControl;

import android.widget.CompoundButton;

import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.gui.low.TagData;

/**
 * A segment checked by the user becomes the panel's selected segment, and the panel's control gets
 * the select event (GuiEvents.select).
 */
class SegmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	private final MgRadioPanel panel;

	SegmentCheckedChangeListener(MgRadioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton segment, boolean isChecked)
	{
		if (isChecked)
		{
			panel.setSelectedSegmentIndex(((TagData) segment.getTag()).index);
			GuiControl control = (GuiControl) ControlsMap.getInstance().getControl(panel);
			if (control != null)
				GuiEvents.select.handle(control, control.getSubTaskTag(false));
		}
	}
}
