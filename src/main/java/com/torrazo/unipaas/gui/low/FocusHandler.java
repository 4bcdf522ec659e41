package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.core.CoreApplication;
import com.torrazo.core.EmptyWindow;
import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * GOT_FOCUS of a control: the view becomes the focus view and its control gets the focus
 * (GuiEvents.focusGained).
 */
public class FocusHandler {
	private static final FocusHandler instance = new FocusHandler();
	private View focusView;

	public static FocusHandler getInstance() {
		return instance;
	}

	public void onFocus(View view, Object data) {
		focusView = view;
		ControlBase control = ControlsMap.getInstance().getControl(view);
		if (control != null)
			GuiEvents.focusGained.handle(control);
	}

	/** the view that last got the focus; before any, the current window's form */
	View getFocusView() {
		return focusView != null ? focusView : ((EmptyWindow) CoreApplication.getInstance().currentActivity).getForm();
	}
}
