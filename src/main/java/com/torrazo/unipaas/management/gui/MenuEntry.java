package com.torrazo.unipaas.management.gui;

import com.torrazo.unipaas.gui.MenuEntryType;

/**
 * What the GUI reads of a menu entry.
 */
public interface MenuEntry {
	int getId();

	MenuEntryType getType();

	String getText();

	/** Label shown above the entry's drawer row, or null. */
	String getLabel();

	/** Image of the entry's action bar item, or null. */
	String getImageFile();

	boolean isVisible();

	boolean isEnabled();
}
