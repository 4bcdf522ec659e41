/*
 * Forwards Enter on a control to the dispatcher; ReplacingEnterRelay inherits this unchanged.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands Enter on a control to the dispatcher.
 */
class EnterRelay implements GuiEvents.ControlHandler
{

	final ClientActionDispatcher dispatcher;

	EnterRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl)
	{
		// Only the control is passed; no key code goes along.
		dispatcher.sendEnterEvent(ctrl);
	}
}
