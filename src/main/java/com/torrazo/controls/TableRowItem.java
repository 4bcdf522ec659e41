package com.torrazo.controls;

/**
 * A row of a table; its index is its position among the table's rows.
 */
public class TableRowItem {
	public int index;
	private final TableControl table;

	public TableRowItem(int index, TableControl table) {
		this.index = index;
		this.table = table;
	}

	/** the row is gone: the table reports DISPOSE_ITEM */
	public void dispose() {
		table.disposeItem(this);
	}
}
