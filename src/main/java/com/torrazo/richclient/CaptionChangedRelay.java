/*
 * Forwards a GuiEvents text callback, unchanged, to the dispatcher's caption path.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control's new caption to the dispatcher.
 */
class CaptionChangedRelay implements GuiEvents.TextHandler
{

	final ClientActionDispatcher dispatcher;

	CaptionChangedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, String text)
	{
		// No check on the text is made here; it goes on exactly as received.
		dispatcher.sendCaptionEvent(ctrl, text);
	}
}
