/*
 * Keeps each task under its task tag, then its sub-task tag, in a two-level map. Task's
 * constructor registers itself here, and every access is synchronized on the single instance.
 */
package com.torrazo.richclient.tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * The client's tasks by task tag and sub-task tag.
 */
public class TaskRegistry {

	private static final TaskRegistry instance = new TaskRegistry();
	private final Map<Long, Map<Integer, Object>> tasks = new HashMap<>();

	public static TaskRegistry getInstance() {
		return instance;
	}

	synchronized void addTask(long taskTag, int subTaskTag, Object task) {
		tasks.computeIfAbsent(taskTag, k -> new HashMap<>()).put(subTaskTag, task);
	}

	public synchronized Object getTask(long taskTag, int subTaskTag) {
		Map<Integer, Object> subTasks = tasks.get(taskTag);
		return subTasks == null ? null : subTasks.get(subTaskTag);
	}

	/**
	 * Drops every sub-task registered under the id at once.
	 */
	public synchronized void removeTask(long id) {
		tasks.remove(id);
	}
}
