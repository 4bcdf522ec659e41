package com.torrazo.unipaas.gui.low;

/**
 * Events that Android views report to the GUI layer.
 */
public enum EventType {
	CLOSING, DISPOSED, GOT_FOCUS, KEY_DOWN, MENU_ITEM_SELECTED, MENU_OPENING
}
