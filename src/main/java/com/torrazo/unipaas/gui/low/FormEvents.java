/*
 * Forwards a form view's CLOSING, DISPOSED and rotation events to the GuiEvents slots, with the
 * form model held in the view's control data. A view whose data is null or not a GuiObject is
 * dropped.
 */
package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.controls.MyForm;
import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;

/**
 * Events of a form view, sent for its form model; a form with no model sends nothing.
 */
public class FormEvents {
	private static FormEvents instance;

	/**
	 * Made on first use; synchronized so that two threads cannot make two instances.
	 */
	public static synchronized FormEvents getInstance() {
		if (instance == null)
			instance = new FormEvents();
		return instance;
	}

	public void handleEvent(EventType type, View form, Object arg) {
		GuiObject model = getForm(form);
		if (model == null)
			return;
		// Any other event type is ignored.
		if (type == EventType.CLOSING)
			GuiEvents.formClosing.handle(model);
		else if (type == EventType.DISPOSED)
			GuiEvents.formDisposed.handle(model);
	}

	public void handleDeviceRotation(MyForm form, Object arg) {
		GuiObject model = getForm(form);
		if (model != null)
			GuiEvents.deviceRotation.handle(model);
	}

	private static GuiObject getForm(View form) {
		Object model = GuiUtils.getControlData(form);
		return model instanceof GuiObject ? (GuiObject) model : null;
	}
}
