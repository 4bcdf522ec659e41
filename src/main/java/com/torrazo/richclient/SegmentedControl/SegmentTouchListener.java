package com.torrazo.richclient.SegmentedControl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

/**
 * A checked segment takes no touches, so tapping it again neither unchecks it nor selects anew.
 */
class SegmentTouchListener implements View.OnTouchListener
{
	SegmentTouchListener(MgRadioPanel panel)
	{
	}

	@Override
	public boolean onTouch(View segment, MotionEvent event)
	{
		return ((CompoundButton) segment).isChecked();
	}
}
