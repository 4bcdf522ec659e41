/*
 * Reports a form closing to the dispatcher as an indexed CLOSING event.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.IndexedEventType;

/**
 * Hands a form closing to the dispatcher.
 */
class FormClosingRelay implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	FormClosingRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		// No line is involved, so line is null and the stroke count 0; FormDisposedRelay instead
		// calls finishTask.
		dispatcher.dispatchIndexedEvent(null, IndexedEventType.CLOSING, form, 0);
	}
}
