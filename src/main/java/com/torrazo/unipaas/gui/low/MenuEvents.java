package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.controls.MgNavigationDrawer;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.gui.MenuEntry;

/**
 * Menu events of a control or a form (options, action bar and context menus) and of the
 * navigation drawer. A selection sends the entry set on the view's TagData.
 */
public class MenuEvents {
	private static MenuEvents instance;

	public static synchronized MenuEvents getInstance() {
		if (instance == null)
			instance = new MenuEvents();
		return instance;
	}

	/** Nothing is sent for no view (a window asked for its menu before it holds a form). */
	public void handleEvent(EventType type, View view, Object arg) {
		if (view == null)
			return;
		if (type == EventType.MENU_OPENING)
			GuiEvents.menuOpening.handle(ControlEvents.getControl(view));
		else if (type == EventType.MENU_ITEM_SELECTED) {
			MenuEntry entry = ((TagData) view.getTag()).getSelectedMenuEntry();
			if (entry != null)
				GuiEvents.menuItemSelected.handle(ControlEvents.getControl(view), entry.getId());
		}
	}

	/** MENU_ITEM_SELECTED of the drawer: its entry is sent for the drawer's form. */
	public void handleEvent(GuiEventType type, View drawer, Object arg) {
		MenuEntry entry = ((TagData) drawer.getTag()).getSelectedMenuEntry();
		if (type == GuiEventType.MENU_ITEM_SELECTED && entry != null)
			GuiEvents.drawerEntrySelected.handle(ControlEvents.getControl(((MgNavigationDrawer) drawer).getForm()), entry.getId());
	}
}
