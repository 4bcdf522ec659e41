package com.torrazo.richclient.gui;

import com.torrazo.richclient.tasks.Task;

/**
 * The form model as the window that shows it holds it.
 */
public class FormController extends GuiForm {

	public FormController(Task task) {
		super(task);
	}
}
