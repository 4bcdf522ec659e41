package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands the start of a control's GUI event to the dispatcher.
 */
class PreEventRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	PreEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		dispatcher.sendPreEvent(ctrl);
	}
}
