package com.torrazo.unipaas.management.gui;

import com.torrazo.richclient.gui.ClientForm;
import com.torrazo.richclient.tasks.Task;

/**
 * The form model of a task.
 */
public class MgForm extends ClientForm {

	public MgForm(Task task) {
		super(task);
	}
}
