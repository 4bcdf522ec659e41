package com.torrazo.richclient.tasks;

/**
 * Identity and state of a task.
 */
public class TaskData {

	private final Task task;
	private final long id;
	private volatile boolean terminated;

	TaskData(Task task, long id) {
		this.task = task;
		this.id = id;
	}

	public Task getTask() {
		return task;
	}

	public long getId() {
		return id;
	}

	public boolean isTerminated() {
		return terminated;
	}

	public void terminate() {
		terminated = true;
	}
}
