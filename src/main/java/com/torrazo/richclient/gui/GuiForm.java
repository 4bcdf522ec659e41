package com.torrazo.richclient.gui;

import com.torrazo.richclient.tasks.Task;

/**
 * A form model; it belongs to one task.
 */
public class GuiForm extends GuiObject {

	private final Task task;

	public GuiForm(Task task) {
		this.task = task;
	}

	public Task getTask() {
		return task;
	}
}
