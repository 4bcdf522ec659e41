package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.RecordAction;

/**
 * Hands a table row shown without its data to the dispatcher.
 */
class ItemRequestedRelay implements GuiEvents.RowHandler
{

	final ClientActionDispatcher dispatcher;

	ItemRequestedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form, long row)
	{
		dispatcher.dispatchRecordEvent(row, RecordAction.GET_ITEM, form);
	}
}
