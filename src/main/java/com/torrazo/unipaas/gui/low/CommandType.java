package com.torrazo.unipaas.gui.low;

public enum CommandType {
	/** Lays a control's children out at their placement and adds the scroll views its content needs. */
	PLACEMENT_LAYOUT
}
