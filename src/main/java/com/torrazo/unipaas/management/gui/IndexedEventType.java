package com.torrazo.unipaas.management.gui;

/**
 * Form-level events, each queued on the form's task with its event code.
 */
public enum IndexedEventType {
	RESIZE(2121), CLOSING(2122), ROTATION(2123);

	public final int eventCode;

	IndexedEventType(int eventCode) {
		this.eventCode = eventCode;
	}
}
