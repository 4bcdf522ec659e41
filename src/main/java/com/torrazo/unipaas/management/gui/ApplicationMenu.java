package com.torrazo.unipaas.management.gui;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The menu of one style built for a form or a control. Iterating walks every entry of the tree
 * depth first, each submenu entry before its own entries; a hidden or disabled submenu's entries
 * are left out.
 */
public class ApplicationMenu extends MgMenu implements Iterable<MenuEntry> {

	public ApplicationMenu(MgMenu menu) {
		entries.addAll(menu.entries);
	}

	@Override
	public Iterator<MenuEntry> iterator() {
		ArrayList<MenuEntry> all = new ArrayList<MenuEntry>();
		addAll(all, entries);
		return all.iterator();
	}

	private static void addAll(ArrayList<MenuEntry> all, ArrayList<MgMenuEntry> level) {
		for (MgMenuEntry entry : level) {
			all.add(entry);
			if (entry.isVisible() && entry.isEnabled())
				addAll(all, entry.subEntries);
		}
	}
}
