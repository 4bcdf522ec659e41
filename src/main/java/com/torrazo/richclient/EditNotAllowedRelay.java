package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands an edit a text box does not allow to the dispatcher.
 */
class EditNotAllowedRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	EditNotAllowedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		dispatcher.sendDataEvent(ctrl, 2132, "");
	}
}
