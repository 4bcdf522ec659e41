package com.torrazo.richclient.gui;

import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.gui.ControlType;

/**
 * A control model on a form; its task is the form's task.
 */
public class GuiControl extends ControlBase {

	private final ControlType type;
	private final GuiForm form;
	private final int subTaskTag;
	protected boolean focusRequired;

	public GuiControl(ControlType type, GuiForm form, int subTaskTag) {
		this.type = type;
		this.form = form;
		this.subTaskTag = subTaskTag;
	}

	public ControlType getType() {
		return type;
	}

	public GuiForm getForm() {
		return form;
	}

	public Task getTask() {
		return form.getTask();
	}

	/** The tag of the sub-task (subform) the control is shown in. */
	public int getSubTaskTag(boolean ofParent) {
		return subTaskTag;
	}

	public boolean isFocusRequired() {
		return focusRequired;
	}
}
