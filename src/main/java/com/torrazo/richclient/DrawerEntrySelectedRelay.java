/*
 * Reports a navigation drawer selection to the dispatcher as a data event with fixed code 2138.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a navigation drawer entry selected to the dispatcher.
 */
class DrawerEntrySelectedRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	DrawerEntrySelectedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int entryId)
	{
		// The entry id travels as text, e.g. 5 becomes "5", since data events carry string values.
		dispatcher.sendDataEvent(ctrl, 2138, String.valueOf(entryId));
	}
}
