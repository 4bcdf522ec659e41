package com.torrazo.unipaas.management.gui;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A menu: its top-level entries in order.
 */
public class MgMenu {
	public final ArrayList<MgMenuEntry> entries = new ArrayList<MgMenuEntry>();

	public Iterator<MgMenuEntry> getEntries() {
		return entries.iterator();
	}
}
