package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a tap on the form outside its controls to the dispatcher.
 */
class FormTapRelay implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	FormTapRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		dispatcher.dispatchControlEvent(form, null, 0);
	}
}
