package com.torrazo.unipaas;

import com.torrazo.richclient.events.EventsManager;

/**
 * The GUI layer's way to the client: the events queue and focus.
 */
public class GuiManager {

	private static final EventsManager eventsManager = new EventsManager();

	/** The one events queue; the client manager hands out the same one. */
	public static EventsManager getEventsManager() {
		return eventsManager;
	}

}
