/*
 * Holds a task's id and its termination flag, and lists its started timers, which TaskTimer adds
 * to and clears.
 */
package com.torrazo.richclient.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Identity and state of a task.
 */
public class TaskData {

	private final Task task;
	private final long id;
	/**
	 * Volatile, so terminate() on one thread is seen by isTerminated() on any other.
	 */
	private volatile boolean terminated;
	final List<TaskTimer> timers = new CopyOnWriteArrayList<>(); // the started ones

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
