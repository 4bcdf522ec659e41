/*
 * Reports a table row's selection change to the dispatcher as a SELECTED record flag event.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordFlagAction;

/**
 * Hands a table row selected or unselected to the dispatcher.
 */
class RowSelectionRelay implements GuiEvents.RowFlagHandler
{

	final ClientActionDispatcher dispatcher;

	RowSelectionRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form, long row, boolean state)
	{
		// state passes through as the flag, and the row is used as the record line.
		dispatcher.dispatchRecordFlagEvent(row, RecordFlagAction.SELECTED, form, state);
	}
}
