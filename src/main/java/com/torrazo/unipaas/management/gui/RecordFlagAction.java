package com.torrazo.unipaas.management.gui;

/**
 * Actions that set a flag of a record (a table row); each is queued with its event code.
 */
public enum RecordFlagAction {
	SELECTED(2111);

	public final int eventCode;

	RecordFlagAction(int eventCode) {
		this.eventCode = eventCode;
	}
}
