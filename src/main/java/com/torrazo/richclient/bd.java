package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a tap on the form outside its controls to the dispatcher.
 */
class bd implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	bd(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		dispatcher.dispatchControlEvent(form, null, 0);
	}
}
