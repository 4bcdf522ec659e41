package com.torrazo.controls;

/**
 * Scrolls a table's list to the table's first visible row and its offset.
 */
class SetSelectionRunnable implements Runnable {
	private final TableControl table;

	SetSelectionRunnable(TableControl table) {
		this.table = table;
	}

	@Override
	public void run() {
		table.getListView().setSelectionFromTop(table.getFirstVisibleIndex(), table.getTopIndexDistanceFromTop());
	}
}
