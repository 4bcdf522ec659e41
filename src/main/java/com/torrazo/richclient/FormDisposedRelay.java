package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a disposed form to the dispatcher, which finishes its task.
 */
class FormDisposedRelay implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	FormDisposedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		try
		{
			dispatcher.finishTask(form);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
