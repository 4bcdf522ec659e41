package com.torrazo.richclient.tasks;

import com.torrazo.richclient.gui.ControlBase;

/**
 * A task of the client; made, it is registered under its id and sub-task tag.
 */
public class Task {

	private final TaskData taskData;
	private ControlBase clickedControl;

	public Task(long id, int subTaskTag) {
		taskData = new TaskData(this, id);
		TaskRegistry.getInstance().addTask(id, subTaskTag, this);
	}

	public TaskData getTaskData() {
		return taskData;
	}

	/** The control the user last clicked in this task. */
	public ControlBase getClickedControl() {
		return clickedControl;
	}

	public void setClickedControl(ControlBase clickedControl) {
		this.clickedControl = clickedControl;
	}
}
