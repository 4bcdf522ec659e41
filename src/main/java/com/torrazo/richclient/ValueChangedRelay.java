/*
 * Forwards a control's new value, sub-task tag and right-click flag to sendValueEvent.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a control's new value to the dispatcher.
 */
class ValueChangedRelay implements GuiEvents.ValueHandler
{

	final ClientActionDispatcher dispatcher;

	ValueChangedRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(String value, ControlBase ctrl, int subTaskTag, boolean rightClick)
	{
		// ButtonClickRelay calls the same method with a null value and rightClick false.
		dispatcher.sendValueEvent(value, ctrl, subTaskTag, rightClick);
	}
}
