package com.torrazo.unipaas.gui.low;

import android.view.KeyEvent;
import android.view.View;

import com.torrazo.unipaas.GuiEvents;

/**
 * Key events of the focused view (null when none has focus).
 */
public class KeyboardEvents {
	private static KeyboardEvents instance;

	public static synchronized KeyboardEvents getInstance() {
		if (instance == null)
			instance = new KeyboardEvents();
		return instance;
	}

	public void handleEvent(EventType type, View view, KeyEvent event) {
		if (type == EventType.KEY_DOWN)
			GuiEvents.keyDown.handle(ControlEvents.getControl(view), event.getKeyCode());
	}
}
