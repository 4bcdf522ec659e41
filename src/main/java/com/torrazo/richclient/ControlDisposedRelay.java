/*
 * Reports a disposed control to the dispatcher as a data event with a fixed code.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control disposed to the dispatcher.
 */
class ControlDisposedRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	ControlDisposedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		// Code 2136 with an empty value; the fixed-code relays use 2131 to 2138, one code each.
		dispatcher.sendDataEvent(ctrl, 2136, "");
	}
}
