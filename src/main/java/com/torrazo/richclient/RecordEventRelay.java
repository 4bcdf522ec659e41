/*
 * Forwards a record action, with its optional line and form, to dispatchRecordEvent;
 * ReplacingRecordEventRelay inherits this.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordAction;

/**
 * Hands a record event to the dispatcher.
 */
class RecordEventRelay implements GuiEvents.RecordHandler
{

	final ClientActionDispatcher dispatcher;

	RecordEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(Long line, RecordAction action, GuiObject form)
	{
		// ItemDisposedRelay and ItemRequestedRelay reach the same method with a fixed action.
		dispatcher.dispatchRecordEvent(line, action, form);
	}
}
