package com.torrazo.richclient.tasks;

import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.tasks.TimerObject;

/**
 * A timer of a task; each tick goes through its GuiEvents slot to the dispatcher.
 */
public class TaskTimer extends TimerObject {

	private final TaskData taskData;
	private final boolean sessionCancelled;

	public TaskTimer(TaskData taskData, int interval, boolean sessionCancelled) {
		super(interval);
		this.taskData = taskData;
		this.sessionCancelled = sessionCancelled;
	}

	public TaskData getTaskData() {
		return taskData;
	}

	public boolean isSessionCancelled() {
		return sessionCancelled;
	}

	@Override
	public void start() {
		taskData.timers.add(this);
		super.start();
	}

	@Override
	protected void tick() {
		GuiEvents.timerTick.handle(this);
	}

	/** Stops the task's timers. */
	public static void stopTimers(TaskData taskData) {
		for (TaskTimer timer : taskData.timers)
			timer.stop();
		taskData.timers.clear();
	}
}
