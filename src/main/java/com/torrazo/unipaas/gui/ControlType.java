/*
 * The control kinds a GuiControl model records as its type.
 */
package com.torrazo.unipaas.gui;

public enum ControlType {
	CTRL_TYPE_BUTTON, CTRL_TYPE_COMBO, CTRL_TYPE_TABLE
}
