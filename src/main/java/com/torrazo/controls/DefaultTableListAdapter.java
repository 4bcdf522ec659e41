/*
 * Builds a table's list rows and tracks the user's scrolling. The constructor installs the table's
 * listViewAdapter on the list and registers itself as the list's scroll listener. getView makes
 * one text cell per table column from the item's values. The scroll callbacks set
 * table.userScrolling, and while it holds they copy the first visible row and its top offset into
 * the table.
 */
package com.torrazo.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrazo.unipaas.gui.low.TableItemData;

/**
 * Shows each row as one text per column, as wide as the column; a row not loaded yet is empty.
 * While the user scrolls, the table follows the list's first visible row.
 */
public class DefaultTableListAdapter extends TableListAdapter implements AbsListView.OnScrollListener {

	public DefaultTableListAdapter(TableControl table) {
		super(table);
		table.getListView().setAdapter(table.listViewAdapter);
		table.getListView().setOnScrollListener(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = convertView != null ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
		row.removeAllViews();
		TableItemData item = getItem(position);
		for (int i = 0; i < table.getColumnCount(); i++) {
			TextView cell = new TextView(parent.getContext());
			// An unloaded item, or a column past the item's values, shows an empty string; three
			// values with five columns leave the last two blank.
			cell.setText(item.loaded && i < item.values.length ? String.valueOf(item.values[i]) : "");
			row.addView(cell, new LinearLayout.LayoutParams(table.getItems().get(i).getColumnWidth(),
					table.rowHeight > 0 ? table.rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return row;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle, including a fling, counts as user scrolling.
		table.userScrolling = scrollState != SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (table.userScrolling) {
			table.firstVisibleIndex = firstVisibleItem;
			// The first child's top gives the first visible row's offset from the list's top; with
			// no children, 0 is used.
			table.setTopIndexDistanceFromTop(view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0);
		}
	}
}
