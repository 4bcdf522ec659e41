/*
 * Forwards a GuiEvents list callback to the dispatcher; ReplacingComboBoxListRelay inherits this
 * behavior unchanged.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

import java.util.ArrayList;

/**
 * Hands a combo box list to the dispatcher.
 */
class ComboBoxListRelay implements GuiEvents.ListHandler
{

	final ClientActionDispatcher dispatcher;

	ComboBoxListRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, ArrayList list)
	{
		// The raw list goes on as received, without copying or checking.
		dispatcher.sendListEvent(ctrl, list);
	}
}
