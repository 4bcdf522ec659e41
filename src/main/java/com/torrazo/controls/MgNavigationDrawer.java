/*
 * Builds a slide-out list from a menu model and wires the action bar toggle for it. The
 * constructor casts the context to EmptyWindow, so the view must be inflated inside that activity,
 * which must have a support action bar. setMenu keeps only selectable entries, stores their
 * display texts, and maps each list position to the entry id and optional label. It then binds the
 * left_drawer list with an adapter and a click listener.
 */
package com.torrazo.controls;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ListView;

import com.torrazo.core.EmptyWindow;
import com.torrazo.core.R;
import com.torrazo.unipaas.gui.MenuEntryType;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.management.gui.MenuEntry;
import com.torrazo.unipaas.management.gui.MgMenu;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Manage the drawer menu and it's items.
 */
public class MgNavigationDrawer extends DrawerLayout {

	MyForm form;
	/**
	 * Keyed by list position, counted over selectable entries only, not by index in the menu.
	 */
	SparseIntArray itemIds = new SparseIntArray();
	/**
	 * Holds entries only for positions whose label is non-empty.
	 */
	SparseArray itemLabels = new SparseArray();
	MgNavigationDrawer drawer = null;
	ListView drawerList = null;
	ArrayList items = new ArrayList();
	private ActionBarDrawerToggle drawerToggle = null;
	MgMenu menuModel = null;

	/**
	 * Separators, submenu entries, and hidden or disabled entries are skipped.
	 */
	private boolean isSelectable(MenuEntry item) {
		return item.getType() != MenuEntryType.SEPARATOR && item.getType() != MenuEntryType.MENU && item.isVisible()
				&& item.isEnabled();
	}

	EmptyWindow window = null;
	/* whether any drawer item has a label */
	boolean hasTitles = false;
	boolean loaded = false;

	/**************************************************************************
	 * Constructor
	 **************************************************************************/
	public MgNavigationDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		window = (EmptyWindow) context;
		GuiUtils.initControl(this);
		setupDrawerToggle();
		drawer = this;
	}

	/**************************************************************************
	 * Public/private methods
	 **************************************************************************/

	public MyForm getForm() {
		return form;
	}

	public void setForm(MyForm form) {
		this.form = form;
	}

	public void setMenu(MgMenu menu) {
		this.menuModel = menu;
		int i = 0;
		for (Iterator it = menu.getEntries(); it.hasNext();) {
			// For entries A, separator, B: items becomes ["A","B"] and itemIds {0: id of A, 1: id
			// of B}.
			MenuEntry item = (MenuEntry) it.next();
			if (isSelectable(item)) {
				items.add(GuiUtils.toDisplayText(item.getText()));
				itemIds.append(i, item.getId());
				if (item.getLabel() != null && !item.getLabel().equals("")) {
					itemLabels.append(i, item.getLabel());
					hasTitles = true;
				}
				i++;
			}
		}
		// The list is looked up among this layout's descendants, so it must already be inflated.
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerList.setAdapter(new DrawerListAdapter(this, window, R.layout.drawer_list_item, items));
	}

	public ActionBarDrawerToggle getDrawerToggle() {
		return drawerToggle;
	}

	public MgMenu getMenu() {
		return menuModel;
	}

	public void setupDrawerToggle() {
		// Both accessibility descriptions use the empty string resource; registering the toggle as
		// drawer listener lets it follow open and close.
		drawerToggle = new NavigationDrawerToggle(this, window, this, R.string.empty, R.string.empty);
		
		window.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		window.getSupportActionBar().setHomeButtonEnabled(true);
		setDrawerListener(drawerToggle);
	}

}
