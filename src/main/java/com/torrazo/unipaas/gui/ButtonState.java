/*
 * The states a button can take.
 */
package com.torrazo.unipaas.gui;

public enum ButtonState {
	NORMAL, CHECKED, DISABLED
}
