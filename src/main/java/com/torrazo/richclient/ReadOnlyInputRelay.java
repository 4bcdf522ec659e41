package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands input typed into a read-only text box to the dispatcher.
 */
class ReadOnlyInputRelay implements GuiEvents.TextHandler
{

	final ClientActionDispatcher dispatcher;

	ReadOnlyInputRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, String text)
	{
		dispatcher.sendDataEvent(ctrl, 2131, text);
	}
}
