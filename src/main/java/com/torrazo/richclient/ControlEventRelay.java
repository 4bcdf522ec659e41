/*
 * Forwards a GuiEvents control event, with its form and stroke count, to the dispatcher's
 * control-event path.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control event to the dispatcher.
 */
class ControlEventRelay implements GuiEvents.ControlEventHandler
{

	final ClientActionDispatcher dispatcher;

	ControlEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form, ControlBase ctrl, int periodInStrokesCount)
	{
		// ControlTapRelay and FormTapRelay reach the same method with a null form or null control
		// and a count of 0.
		dispatcher.dispatchControlEvent(form, ctrl, periodInStrokesCount);
	}
}
