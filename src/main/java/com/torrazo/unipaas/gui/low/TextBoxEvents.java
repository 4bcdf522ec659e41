package com.torrazo.unipaas.gui.low;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Events of a text box's edit view, sent for the control the view is mapped to.
 */
public class TextBoxEvents {
	private static final TextBoxEvents instance = new TextBoxEvents();

	public static TextBoxEvents getInstance() {
		return instance;
	}

	/**
	 * CTRL_MODIFY (GuiEvents.textModified): raised before the edit is applied, so it is sent once the current
	 * work is done, with the text the box then holds.
	 */
	public void handleEvent(GuiEventType type, View view, Object data) {
		if (type == GuiEventType.CTRL_MODIFY) {
			ControlBase control = ControlsMap.getInstance().getControl(view);
			new Handler(Looper.getMainLooper()).post(() -> GuiEvents.textModified.handle(control, ((TextView) view).getText().toString()));
		}
	}

	/** text typed into a box that may not be edited (GuiEvents.readOnlyInput) */
	public void sendReadOnlyInput(View view, String text) {
		GuiEvents.readOnlyInput.handle(ControlsMap.getInstance().getControl(view), text);
	}

	/** an edit refused (GuiEvents.editNotAllowed) */
	public void sendEditNotAllowed(View view) {
		GuiEvents.editNotAllowed.handle(ControlsMap.getInstance().getControl(view));
	}
}
