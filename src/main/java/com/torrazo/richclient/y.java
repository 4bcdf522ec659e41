package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control's select event to the dispatcher.
 */
class y implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	y(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int subTaskTag)
	{
		dispatcher.sendSelectEvent(ctrl, subTaskTag);
	}
}
