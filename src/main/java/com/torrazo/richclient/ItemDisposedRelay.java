/*
 * Reports a disposed table row to the dispatcher as a record event of type DISPOSE_ITEM.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordAction;

/**
 * Hands a table row disposed to the dispatcher.
 */
class ItemDisposedRelay implements GuiEvents.RowHandler
{

	final ClientActionDispatcher dispatcher;

	ItemDisposedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form, long row)
	{
		// The row number serves as the record line; ItemRequestedRelay makes the same call with
		// GET_ITEM.
		dispatcher.dispatchRecordEvent(row, RecordAction.DISPOSE_ITEM, form);
	}
}
