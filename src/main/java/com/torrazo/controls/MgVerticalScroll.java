package com.torrazo.controls;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Vertical scroll view that wraps a form, subform or tab page whose content is taller than it.
 */
public class MgVerticalScroll extends ScrollView {

	public MgVerticalScroll(Context context) {
		super(context);
	}
}
