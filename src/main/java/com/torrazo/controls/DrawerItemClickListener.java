/*
 * Handles a tap on a navigation drawer row. It walks the menu entries for the one whose id matches
 * the item id stored for the tapped position, and makes it the drawer's selected entry. The
 * selection is cleared first, so a position with no match leaves none selected. It then sets the
 * loaded flag, which NavigationDrawerToggle checks when the close settles, and closes the drawer.
 */
package com.torrazo.controls;

import android.view.View;
import android.widget.AdapterView;

import com.torrazo.unipaas.gui.low.TagData;
import com.torrazo.unipaas.management.gui.MenuEntry;
import com.torrazo.unipaas.management.gui.MgMenuEntry;

import java.util.Iterator;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final MgNavigationDrawer drawer;

	DrawerItemClickListener(MgNavigationDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Iterator e = drawer.getMenu().getEntries();
		((TagData) drawer.drawer.getTag()).setSelectedMenuEntry((MenuEntry) null);
		while (e.hasNext()) {
			MgMenuEntry curr = (MgMenuEntry) e.next();
			if (curr.getId() == drawer.itemIds.get(pos)) {
				((TagData) drawer.drawer.getTag()).setSelectedMenuEntry(curr);
				break;
			}
		}
		drawer.loaded = true;
		drawer.drawer.closeDrawers();
	}
}
