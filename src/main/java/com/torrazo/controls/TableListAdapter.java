package com.torrazo.controls;

import android.widget.BaseAdapter;

import com.torrazo.unipaas.gui.low.TableItemData;

/**
 * The adapter of a table's list; its items are the table's row data.
 */
public abstract class TableListAdapter extends BaseAdapter {
	protected final TableControl table;

	protected TableListAdapter(TableControl table) {
		this.table = table;
	}

	@Override
	public int getCount() {
		return table.dataItems.size();
	}

	@Override
	public TableItemData getItem(int position) {
		return table.dataItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addItem(TableItemData item) {
		table.dataItems.add(item);
	}

	/** the list shows the change too */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		table.listViewAdapter.notifyDataSetChanged();
	}
}
