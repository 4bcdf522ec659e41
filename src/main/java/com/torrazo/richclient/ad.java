package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordAction;

/**
 * Hands a record event to the dispatcher.
 */
class ad implements GuiEvents.RecordHandler
{

	final ClientActionDispatcher dispatcher;

	ad(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(Long line, RecordAction action, GuiObject form)
	{
		dispatcher.dispatchRecordEvent(line, action, form);
	}
}
