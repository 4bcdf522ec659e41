package com.torrazo.unipaas.gui.low;

/**
 * Events that the runtime's own views report to the GUI layer.
 */
public enum GuiEventType {
	CTRL_MODIFY, DISPOSE_ITEM, MENU_ITEM_SELECTED, RESIZE
}
