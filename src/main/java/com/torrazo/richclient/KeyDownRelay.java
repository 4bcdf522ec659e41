/*
 * Reports a key press on a control to the dispatcher as a data event with fixed code 2135.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a key pressed to the dispatcher.
 */
class KeyDownRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	KeyDownRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int keyCode)
	{
		// The key code goes as its decimal text, e.g. 7 becomes "7".
		dispatcher.sendDataEvent(ctrl, 2135, String.valueOf(keyCode));
	}
}
