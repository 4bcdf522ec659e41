package com.torrazo.unipaas.gui;

/**
 * A command of the GUI layer carrying values, such as a table row's cell values.
 */
public class GuiCommand {
	public final Object[] values;

	public GuiCommand(Object... values) {
		this.values = values;
	}
}
