/*
 * Reports a device rotation on a form to the dispatcher as an indexed ROTATION event.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.IndexedEventType;

/**
 * Hands a device rotation to the dispatcher.
 */
class DeviceRotationRelay implements GuiEvents.FormHandler
{

	final ClientActionDispatcher dispatcher;

	DeviceRotationRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(GuiObject form)
	{
		// No line applies, so line is null; the stroke count is 0, as in TableResizedRelay and
		// FormClosingRelay.
		dispatcher.dispatchIndexedEvent(null, IndexedEventType.ROTATION, form, 0);
	}
}
