/*
 * Reports a menu opening on a control to the dispatcher as a data event with code 2134.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a menu opening to the dispatcher.
 */
class MenuOpeningRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	MenuOpeningRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		// Nothing but the control is passed on, so the value is empty.
		dispatcher.sendDataEvent(ctrl, 2134, "");
	}
}
