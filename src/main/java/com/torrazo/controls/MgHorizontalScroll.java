package com.torrazo.controls;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that wraps a form or subform whose content is wider than it.
 */
public class MgHorizontalScroll extends HorizontalScrollView {

	public MgHorizontalScroll(Context context) {
		super(context);
	}
}
