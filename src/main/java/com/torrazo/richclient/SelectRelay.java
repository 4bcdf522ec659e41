/*
 * Forwards a control's select event, with its sub-task tag, to sendSelectEvent.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control's select event to the dispatcher.
 */
class SelectRelay implements GuiEvents.ControlIntHandler
{

	final ClientActionDispatcher dispatcher;

	SelectRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int subTaskTag)
	{
		// Nothing here checks ctrl or the tag; both pass through as given.
		dispatcher.sendSelectEvent(ctrl, subTaskTag);
	}
}
