package com.torrazo.richclient.gui;

import com.torrazo.richclient.tasks.Task;

/**
 * A form model that decides whether focus may move to its controls.
 */
public class ClientForm extends FormController {

	public ClientForm(Task task) {
		super(task);
	}

	/** Focus may move while the form's task runs, or always when forced. */
	public boolean canMoveFocus(boolean force) {
		return force || !getTask().getTaskData().isTerminated();
	}
}
