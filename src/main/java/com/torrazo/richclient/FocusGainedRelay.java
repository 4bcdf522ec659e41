/*
 * Passes a focus gain to the dispatcher and returns its boolean answer to GuiEvents.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control gaining focus to the dispatcher.
 */
class FocusGainedRelay implements GuiEvents.FocusGainedHandler
{

	final ClientActionDispatcher dispatcher;

	FocusGainedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public boolean handle(ControlBase ctrl)
	{
		// The second argument is always 0 from this relay; the result is returned unchanged.
		return dispatcher.processFocusedControl(ctrl, 0);
	}
}
