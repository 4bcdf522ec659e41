package com.torrazo.unipaas.management.gui;

/**
 * Actions on a record (a table row); each is queued with its event code.
 */
public enum RecordAction {
	DISPOSE_ITEM(2101), GET_ITEM(2102);

	public final int eventCode;

	RecordAction(int eventCode) {
		this.eventCode = eventCode;
	}
}
