/*
 * Reports a tab page selection to the dispatcher as a data event with fixed code 2137.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a tab page selected to the dispatcher.
 */
class TabPageSelectedRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	TabPageSelectedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int pageIndex)
	{
		// The page index goes as its decimal text, e.g. 2 becomes "2".
		dispatcher.sendDataEvent(ctrl, 2137, String.valueOf(pageIndex));
	}
}
