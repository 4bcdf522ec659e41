package com.torrazo.unipaas.gui.low;

/**
 * The data of a table row: its index and, once loaded, its cell values.
 */
public class TableItemData {
	public int index;
	public boolean loaded;
	public Object[] values;
}
