/*
 * Forwards a record flag action with its line, form and state to dispatchRecordFlagEvent;
 * ReplacingRecordFlagEventRelay inherits this.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordFlagAction;

/**
 * Hands a record flag event to the dispatcher.
 */
class RecordFlagEventRelay implements GuiEvents.RecordFlagHandler
{

	final ClientActionDispatcher dispatcher;

	RecordFlagEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(Long line, RecordFlagAction action, GuiObject form, boolean state)
	{
		// RowSelectionRelay calls this same method with the SELECTED action and a row number as
		// line.
		dispatcher.dispatchRecordFlagEvent(line, action, form, state);
	}
}
