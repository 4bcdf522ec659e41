/*
 * Forwards a table tap, with its sub-task tag, right-click flag and cell, to sendTableEvent;
 * ReplacingTableTapRelay inherits this.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.gui.CellLocation;

/**
 * Hands a table tap to the dispatcher.
 */
class TableTapRelay implements GuiEvents.TableHandler
{

	final ClientActionDispatcher dispatcher;

	TableTapRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(ControlBase ctrl, int subTaskTag, boolean rightClick, CellLocation cell)
	{
		// cell passes through unchecked, exactly as GuiEvents supplies it.
		dispatcher.sendTableEvent(ctrl, subTaskTag, rightClick, cell);
	}
}
