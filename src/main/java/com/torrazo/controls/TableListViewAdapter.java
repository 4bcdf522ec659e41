package com.torrazo.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The adapter of a table's list: the table's shown rows, each drawn by the table's item adapter,
 * which keeps the data items of rows no longer shown for reuse.
 */
class TableListViewAdapter extends BaseAdapter {
	private final TableControl table;

	TableListViewAdapter(TableControl table) {
		this.table = table;
	}

	@Override
	public int getCount() {
		return table.getShownItemCount();
	}

	@Override
	public Object getItem(int position) {
		return table.getItemAdapter().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return table.getItemAdapter().getView(position, convertView, parent);
	}
}
