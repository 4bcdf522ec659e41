/*
 * Makes the navigation drawer's rows. ArrayAdapter writes each entry into android.R.id.text1 of
 * the given row layout. getView then fills the row's drawer_label from the drawer's itemLabels at
 * the same position.
 */
package com.torrazo.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrazo.core.EmptyWindow;
import com.torrazo.core.R;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: the entry's text, and above it the entry's label if it has one.
 */
class DrawerListAdapter extends ArrayAdapter<String> {

	final MgNavigationDrawer drawer;

	DrawerListAdapter(MgNavigationDrawer drawer, EmptyWindow window, int resource, ArrayList<String> items) {
		super(window, resource, android.R.id.text1, items);
		this.drawer = drawer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextView label = (TextView) row.findViewById(R.id.drawer_label);
		String text = (String) drawer.itemLabels.get(position);
		label.setText(text);
		// A null label is set to GONE so it takes no space; each call sets the visibility, so a
		// recycled row never keeps its old state.
		label.setVisibility(text != null ? View.VISIBLE : View.GONE);
		return row;
	}
}
