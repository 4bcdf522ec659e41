package com.torrazo.controls;

import java.util.ArrayList;

/**
 * The columns of a table, in their order.
 */
public class TableColumns extends ArrayList<TableColumn> {
	private final TableControl table;

	public TableColumns(TableControl table) {
		this.table = table;
	}

	/** sets the columns' widths in order, adding columns for widths beyond the last one */
	public void setWidths(Integer[] widths) {
		for (int i = 0; i < widths.length; i++) {
			if (i == size())
				add(new TableColumn(table));
			get(i).setWidth(widths[i]);
		}
	}
}
