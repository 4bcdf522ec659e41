package com.torrazo.unipaas.management.gui;

import com.torrazo.richclient.gui.EditBase;
import com.torrazo.richclient.gui.GuiForm;
import com.torrazo.unipaas.GuiManager;
import com.torrazo.unipaas.gui.ControlType;

/**
 * The control model of a task's form.
 */
public class MgControl extends EditBase {

	private boolean controlEventAllowed = true;
	private boolean modifiable = true;
	private String inputMask; // a regular expression the whole text must match; null for any text

	public MgControl(ControlType type, GuiForm form, int subTaskTag) {
		super(type, form, subTaskTag);
	}

	public boolean isControlEventAllowed() {
		return controlEventAllowed;
	}

	public void setControlEventAllowed(boolean controlEventAllowed) {
		this.controlEventAllowed = controlEventAllowed;
	}

	/** Queues the control's own event. */
	public void raiseControlEvent() {
		GuiManager.getEventsManager().addInternalEvent(this, 240, 0);
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}

	public String getInputMask() {
		return inputMask;
	}

	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}
}
