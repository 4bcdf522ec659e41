package com.torrazo.unipaas.gui;

/**
 * EVENT entries are selectable; MENU entries hold a submenu; SEPARATOR entries divide groups.
 */
public enum MenuEntryType {
	EVENT,
	MENU,
	SEPARATOR
}
