package com.torrazo.richclient.events;

import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.rt.ArgumentList;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.gui.CellLocation;

/**
 * An action the user triggered, queued for the task engine.
 */
public class GuiEventAction extends Event {

	final boolean guiTriggered;
	ArgumentList arguments;
	String value;
	boolean rightClick;
	boolean clickOnSameButton;
	CellLocation cellLocation;
	long line;
	int seconds;
	long timerTaskId;
	boolean sessionCancelled;

	/** An action on the control, in the given sub-task. */
	public GuiEventAction(GuiControl ctrl, int subTaskTag, boolean guiTriggered) {
		super(0, ctrl, ctrl.getTask(), subTaskTag);
		this.guiTriggered = guiTriggered;
	}

	/** An action of no control or task. */
	public GuiEventAction(boolean guiTriggered) {
		this(null, guiTriggered);
	}

	/** An action of the task. */
	public GuiEventAction(Task task, boolean guiTriggered) {
		super(0, null, task, 0);
		this.guiTriggered = guiTriggered;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	public GuiControl getControl() {
		return control;
	}

	public void setControl(GuiControl control) {
		this.control = control;
	}

	public void setArguments(ArgumentList arguments) {
		this.arguments = arguments;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setRightClick(boolean rightClick) {
		this.rightClick = rightClick;
	}

	public void setClickOnSameButton(boolean clickOnSameButton) {
		this.clickOnSameButton = clickOnSameButton;
	}

	public void setCellLocation(CellLocation cellLocation) {
		this.cellLocation = cellLocation;
	}

	/** The record (row) the action is on. */
	public void setLine(long line) {
		this.line = line;
	}

	/** The state a flag action sets. */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/** The period in strokes count of the action. */
	public void setPeriodInStrokesCount(int periodInStrokesCount) {
		this.arg = periodInStrokesCount;
	}

	public void setTimerInfo(int seconds, long taskId, boolean sessionCancelled) {
		this.seconds = seconds;
		this.timerTaskId = taskId;
		this.sessionCancelled = sessionCancelled;
	}
}
