package com.torrazo.unipaas.gui;

/**
 * A cell of a table: row and column.
 */
public class CellLocation {

	public final int row;
	public final int column;

	public CellLocation(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
