package com.torrazo.unipaas.management.gui;

import com.torrazo.controls.MgTextBox;
import com.torrazo.unipaas.gui.low.ControlsMap;

/**
 * Editing rules of a text box, taken from its control model.
 */
public class EditingUtils {

	/** the text box's control model, or null when it is mapped to none */
	public static MgControl getControl(MgTextBox textBox) {
		return (MgControl) ControlsMap.getInstance().getControl(textBox);
	}

	/** a box without a control model is editable */
	public static boolean isEditable(MgControl control) {
		return control == null || control.isModifiable();
	}

	/** whether the text fits the control's input mask */
	public static boolean isValidInput(MgTextBox textBox, String text) {
		MgControl control = getControl(textBox);
		return control == null || control.getInputMask() == null || text.matches(control.getInputMask());
	}
}
