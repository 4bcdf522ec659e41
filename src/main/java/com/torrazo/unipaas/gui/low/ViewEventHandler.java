package com.torrazo.unipaas.gui.low;

import android.view.View;

/**
 * Reports a view's focus to the GUI layer.
 */
public class ViewEventHandler implements View.OnFocusChangeListener {

	public ViewEventHandler(View view) {
		view.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
			FocusHandler.getInstance().onFocus(view, null);
	}
}
