package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Events of a view that is a control: one mapped to a control model.
 */
public class ControlEvents {

	public static void sendEvent(EventType type, View view, Object arg) {
		ControlBase control = getControl(view);
		if (type == EventType.DISPOSED && control != null)
			GuiEvents.controlDisposed.handle(control);
	}

	/** The control model mapped to the view, or null (also for no view). */
	static ControlBase getControl(View view) {
		return view != null ? ControlsMap.getInstance().getControl(view) : null;
	}
}
