package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands the end of a control's GUI event to the dispatcher.
 */
class PostEventRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	PostEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		dispatcher.sendPostEvent(ctrl);
	}
}
