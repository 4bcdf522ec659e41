/*
 * Tracks the open and closed states of the drawer owned by an MgNavigationDrawer. Opening clears
 * both the loaded flag and the window's drawerClosed flag. A row tap in DrawerItemClickListener
 * sets loaded and closes the drawer, so only a close that follows a tap raises MENU_ITEM_SELECTED.
 */
package com.torrazo.controls;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.torrazo.unipaas.gui.low.GuiEventType;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.MenuEvents;

class NavigationDrawerToggle extends ActionBarDrawerToggle {

	final MgNavigationDrawer drawer;

	NavigationDrawerToggle(MgNavigationDrawer drawer, Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
		int openDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes,
		openDrawerContentDescRes);
		this.drawer = drawer;
	}

	/** Called when a drawer has settled in a completely closed state. */
	@Override
	public void onDrawerClosed(View view) {
		// Focus returns to the GUI's focus view before the selection event is handled.
		GuiUtils.getFocusView().requestFocus();
		drawer.window.drawerClosed = true;
		if (drawer.loaded) {
			try {
				// Exceptions from the menu handler are printed and not rethrown, so the superclass
				// close handling still runs.
				MenuEvents.getInstance().handleEvent(GuiEventType.MENU_ITEM_SELECTED, drawer.drawer, null);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDrawerClosed(view);
	}

	/** Called when a drawer has settled in a completely open state. */
	@Override
	public void onDrawerOpened(View drawerView) {
		drawer.loaded = false;
		drawer.window.drawerClosed = false;
		super.onDrawerOpened(drawerView);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		GuiUtils.getControlData((View) drawer.form);
		super.onDrawerStateChanged(newState);
	}
}
