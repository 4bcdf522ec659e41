package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a text box's new text to the dispatcher.
 */
class TextModifiedRelay implements GuiEvents.TextHandler
{

	final ClientActionDispatcher dispatcher;

	TextModifiedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, String text)
	{
		dispatcher.sendTextEvent(ctrl, text);
	}
}
