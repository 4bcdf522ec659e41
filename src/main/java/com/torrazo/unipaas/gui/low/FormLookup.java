package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.richclient.gui.GuiControl;

/**
 * Finds the form of a view: the form of the control model the view is mapped to.
 */
public class FormLookup {
	private static final FormLookup instance = new FormLookup();

	public static FormLookup getInstance() {
		return instance;
	}

	/** null for a view mapped to no control */
	public FormHandle findForm(View view) {
		ControlBase control = ControlsMap.getInstance().getControl(view);
		return control instanceof GuiControl ? new FormHandle(((GuiControl) control).getForm()) : null;
	}
}
