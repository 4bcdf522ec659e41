package com.torrazo.richclient.events;

import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.management.gui.MgControl;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue of events for the task engine, in the order they were added.
 */
public class EventsManager {

	final Queue<Event> queue = new ConcurrentLinkedQueue<>();

	public void addAction(GuiEventAction action) {
		queue.add(action);
	}

	/** An event of the control (or of no control) with a sub-task tag or period in strokes count. */
	public void addInternalEvent(MgControl ctrl, int eventCode, int arg) {
		queue.add(new Event(eventCode, ctrl, ctrl == null ? null : ctrl.getTask(), arg));
	}

	public void addTaskInternalEvent(Task task, int eventCode) {
		queue.add(new Event(eventCode, null, task, 0));
	}

	public void addFlagEvent(GuiControl ctrl, int subTaskTag, int eventCode, boolean value) {
		Event event = new Event(eventCode, ctrl, ctrl.getTask(), subTaskTag);
		event.flag = value;
		queue.add(event);
	}

	public void addListEvent(GuiControl ctrl, int eventCode, ArrayList<GuiControl> list) {
		Event event = new Event(eventCode, ctrl, ctrl.getTask(), 0);
		event.list = list;
		queue.add(event);
	}
}
