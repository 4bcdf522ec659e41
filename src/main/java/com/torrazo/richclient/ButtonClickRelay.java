/*
 * Turns a GuiEvents button click into a call on the shared dispatcher, reusing the value-event
 * path.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a button click to the dispatcher.
 */
class ButtonClickRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	ButtonClickRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int subTaskTag)
	{
		// Same call ValueChangedRelay makes, but with a null value and no right click.
		dispatcher.sendValueEvent(null, ctrl, subTaskTag, false);
	}
}
