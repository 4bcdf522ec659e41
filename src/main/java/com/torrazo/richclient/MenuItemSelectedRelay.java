/*
 * Reports a menu entry selection to the dispatcher as a data event with fixed code 2133.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a menu entry selected to the dispatcher.
 */
class MenuItemSelectedRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	MenuItemSelectedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int entryId)
	{
		// The entry id is sent as its decimal text, e.g. 12 as "12".
		dispatcher.sendDataEvent(ctrl, 2133, String.valueOf(entryId));
	}
}
