package com.torrazo.richclient.events;

import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.tasks.Task;

import java.util.ArrayList;

/**
 * A queued event: its code, control and task, and what it carries.
 */
class Event {

	int eventCode;
	GuiControl control;
	Task task;
	int arg; // sub-task tag or period in strokes count
	boolean flag;
	ArrayList<GuiControl> list;

	Event(int eventCode, GuiControl control, Task task, int arg) {
		this.eventCode = eventCode;
		this.control = control;
		this.task = task;
		this.arg = arg;
	}
}
