/*
 * Forwards a control's boolean flag, with its sub-task tag, to the dispatcher's flag path.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;

/**
 * Hands a flag event to the dispatcher.
 */
class FlagEventRelay implements GuiEvents.FlagHandler
{

	final ClientActionDispatcher dispatcher;

	FlagEventRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int subTaskTag, boolean value)
	{
		// Unlike RowSelectionRelay, this flag is tied to a control, not a table row.
		dispatcher.sendFlagEvent(ctrl, subTaskTag, value);
	}
}
