/*
 * Wraps the form model that FormLookup finds for a mapped view.
 */
package com.torrazo.unipaas.gui.low;

import com.torrazo.richclient.gui.GuiForm;

public class FormHandle {
	private final GuiForm form;

	public FormHandle(GuiForm form) {
		this.form = form;
	}

	public GuiForm getForm() {
		return form;
	}
}
