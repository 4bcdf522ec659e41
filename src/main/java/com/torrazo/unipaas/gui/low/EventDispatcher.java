package com.torrazo.unipaas.gui.low;

import android.view.View;

/**
 * Hands the events a control raises itself to their handler: GOT_FOCUS to the FocusHandler.
 */
public class EventDispatcher {
	private static final EventDispatcher instance = new EventDispatcher();

	public static EventDispatcher getInstance() {
		return instance;
	}

	public void dispatch(EventType type, View view, Object data) {
		if (type == EventType.GOT_FOCUS)
			FocusHandler.getInstance().onFocus(view, data);
	}
}
