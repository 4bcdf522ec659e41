/*
 * Forwards any indexed event, with its optional line and stroke count, to dispatchIndexedEvent;
 * ReplacingIndexedEventRelay inherits this.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.IndexedEventType;

/**
 * Hands an indexed event to the dispatcher.
 */
class IndexedEventRelay implements GuiEvents.IndexedHandler
{

	final ClientActionDispatcher dispatcher;

	IndexedEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(Long line, IndexedEventType type, GuiObject form, int periodInStrokesCount)
	{
		// line is a boxed Long and may be null, as the fixed ROTATION, CLOSING and RESIZE relays
		// pass it.
		dispatcher.dispatchIndexedEvent(line, type, form, periodInStrokesCount);
	}
}
