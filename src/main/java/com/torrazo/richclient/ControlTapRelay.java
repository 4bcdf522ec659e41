package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a tap on a control to the dispatcher.
 */
class ControlTapRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	ControlTapRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		dispatcher.dispatchControlEvent(null, ctrl, 0);
	}
}
