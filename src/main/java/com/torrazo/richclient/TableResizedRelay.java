/*
 * Reports a table resize on a form to the dispatcher as an indexed RESIZE event.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.IndexedEventType;

/**
 * Hands a table resized on the form to the dispatcher.
 */
class TableResizedRelay implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	TableResizedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		// Like the ROTATION and CLOSING relays, it passes a null line and a stroke count of 0.
		dispatcher.dispatchIndexedEvent(null, IndexedEventType.RESIZE, form, 0);
	}
}
