package com.torrazo.unipaas;

import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.events.EventsManager;
import com.torrazo.richclient.gui.GuiControl;

/**
 * The GUI layer's way to the client: the events queue and focus.
 */
public class GuiManager {

	private static final EventsManager eventsManager = new EventsManager();

	/** The one events queue; the client manager hands out the same one. */
	public static EventsManager getEventsManager() {
		return eventsManager;
	}

	/** The control's task becomes the last focused task. */
	public static void updateFocus(GuiControl ctrl) {
		ClientManager.getInstance().setLastFocusedTask(ctrl.getTask());
	}
}
