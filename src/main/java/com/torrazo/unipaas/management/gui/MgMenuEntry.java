/*
 * A node of the menu model: id, type and text are fixed at construction, while label, image file,
 * visibility and the enabled flag are public fields set afterwards. Entries nest through
 * subEntries, and ApplicationMenu's iterator descends into them only when the entry is both
 * visible and enabled.
 */
package com.torrazo.unipaas.management.gui;

import com.torrazo.unipaas.gui.MenuEntryType;

import java.util.ArrayList;

/**
 * A menu entry of the menu model; an entry of type MENU holds its submenu's entries.
 */
public class MgMenuEntry implements MenuEntry {
	final int id;
	final MenuEntryType type;
	final String text;
	public String label;
	public String imageFile;
	public boolean visible = true;
	public boolean enabled = true;
	public final ArrayList<MgMenuEntry> subEntries = new ArrayList<MgMenuEntry>();

	public MgMenuEntry(int id, MenuEntryType type, String text) {
		this.id = id;
		this.type = type;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public MenuEntryType getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getLabel() {
		return label;
	}

	public String getImageFile() {
		return imageFile;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
