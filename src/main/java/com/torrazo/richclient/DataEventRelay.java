/*
 * Passes any data event, with its caller-chosen code, straight to sendDataEvent.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a data event to the dispatcher.
 */
class DataEventRelay implements GuiEvents.DataHandler
{

	final ClientActionDispatcher dispatcher;

	DataEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int event, String value)
	{
		// The fixed-code relays, such as KeyDownRelay with 2135, call the same method.
		dispatcher.sendDataEvent(ctrl, event, value);
	}
}
