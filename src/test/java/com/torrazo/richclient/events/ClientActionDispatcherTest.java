/*
 * Fires GUI events through the static handlers on GuiEvents and reads the resulting Event records
 * back from the events manager's queue. Each test instance gets a fresh task with a new id, a form
 * on it, and a button and a table control, each with 3 as its last constructor argument.
 * clearQueue first checks that the rich client's ClientManager and the base one are the same
 * object and share the events manager, then empties the queue. next() polls one event and checks
 * its code and control, so a test's next() calls must follow the order in which the handlers
 * queue; assertQueueEmpty shows that nothing extra was queued.
 */
package com.torrazo.richclient.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.richclient.tasks.TaskRegistry;
import com.torrazo.richclient.tasks.TaskTimer;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.GuiManager;
import com.torrazo.unipaas.gui.CellLocation;
import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.management.gui.MgControl;
import com.torrazo.unipaas.management.gui.MgForm;
import com.torrazo.util.StorageType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

// GUI events fired through the slots the client's dispatcher registered, read back from the queue
public class ClientActionDispatcherTest {

	/**
	 * Static so that task ids differ between test instances, because JUnit makes a new instance
	 * for each test.
	 */
	private static long nextId = 1;
	private final Task task = new Task(nextId++, 0);
	private final MgForm form = new MgForm(task);
	private final MgControl button = new MgControl(ControlType.CTRL_TYPE_BUTTON, form, 3);
	private final MgControl table = new MgControl(ControlType.CTRL_TYPE_TABLE, form, 3);

	@Before
	public void clearQueue() {
		assertSame(ClientManager.getInstance(), com.torrazo.unipaas.ClientManager.getInstance()); // one client
		assertSame(ClientManager.getInstance().getEventsManager(), GuiManager.getEventsManager());
		GuiManager.getEventsManager().queue.clear();
	}

	/**
	 * The cast is unchecked, so the caller chooses the type. On an empty queue poll() returns null
	 * and the next line fails with a NullPointerException rather than an assertion.
	 */
	private static <T extends Event> T next(int eventCode, GuiControl control) {
		Event event = GuiManager.getEventsManager().queue.poll();
		assertEquals(eventCode, event.eventCode);
		assertSame(control, event.control);
		return (T) event;
	}

	/**
	 * A text payload travels as one BLOB argument whose value is a fixed prefix followed by the
	 * text.
	 */
	private static void assertBlob(String content, GuiEventAction action) {
		assertEquals(1, action.arguments.arguments.length);
		assertEquals(StorageType.BLOB, action.arguments.arguments[0].type);
		assertEquals("0,0,\0,\0,\0;" + content, action.arguments.arguments[0].value);
	}

	private static void assertQueueEmpty() {
		assertTrue(GuiManager.getEventsManager().queue.isEmpty());
	}

	@Test
	public void selectDataTextCaptionAndFlagQueueTheirCodes() {
		GuiEvents.select.handle(button, 7);
		assertEquals(7, next(2006, button).arg);
		GuiEvents.dataEvent.handle(button, 900, "v");
		assertBlob("v", next(900, button));
		GuiEvents.textModified.handle(button, "typed");
		assertBlob("typed", next(529, button));
		GuiEvents.captionChanged.handle(button, "title");
		assertBlob("title", next(377, button));
		GuiEvents.flagEvent.handle(button, 5, true);
		Event flag = next(2001, button);
		assertTrue(flag.flag);
		assertEquals(5, flag.arg);
		assertQueueEmpty();
	}

	@Test
	public void tableListAndValueEvents() {
		CellLocation cell = new CellLocation(2, 1);
		// On a button a table tap queues nothing; only the table control gets record 2007.
		GuiEvents.tableTap.handle(button, 3, true, cell); // not a table: nothing
		GuiEvents.tableTap.handle(table, 3, true, cell);
		GuiEventAction tap = next(2007, table);
		assertTrue(tap.rightClick);
		assertSame(cell, tap.cellLocation);
		GuiEvents.comboBoxList.handle(table, new ArrayList<>(Arrays.asList(button, table)));
		assertEquals(Arrays.asList(button, table), next(539, table).list);
		// a button's click is on the same button unless the task's clicked control is another one
		task.setClickedControl(table);
		GuiEvents.valueChanged.handle("v", button, 3, false);
		GuiEventAction value = next(2005, button);
		assertEquals("v", value.value);
		// The task's clicked control is the table, not this button, so clickOnSameButton is false;
		// with the button as the clicked control it turns true.
		assertFalse(value.clickOnSameButton);
		task.setClickedControl(button);
		GuiEvents.valueChanged.handle("v", button, 3, false);
		assertTrue(((GuiEventAction) next(2005, button)).clickOnSameButton);
		assertQueueEmpty();
	}

	@Test
	public void enterPreAndPostCarryTheSubTaskTag() {
		GuiEvents.enter.handle(button);
		// Enter, pre and post each carry the control's 3 in arg.
		assertEquals(3, next(572, button).arg);
		GuiEvents.preEvent.handle(button);
		assertEquals(3, next(62, button).arg);
		GuiEvents.postEvent.handle(button);
		assertEquals(3, next(63, button).arg);
		assertQueueEmpty();
	}

	@Test
	public void controlEventRaisedWhenAllowedElse242AndWithNoControlOnTheFormsTask() {
		// An allowed control event queues two records, 240 and then 564 carrying arg 4.
		GuiEvents.controlEvent.handle(form, button, 4);
		next(240, button);
		assertEquals(4, next(564, button).arg);
		button.setControlEventAllowed(false);
		// Once control events are disallowed, 242 carrying arg 4 replaces 240, and 564 still
		// follows.
		GuiEvents.controlEvent.handle(form, button, 4);
		assertEquals(4, next(242, button).arg);
		next(564, button);
		// With no control, 245 carries the form's task, followed by 564.
		GuiEvents.controlEvent.handle(form, null, 4);
		assertSame(task, next(245, null).task);
		next(564, null);
		assertQueueEmpty();
	}

	@Test
	public void focusOnAnotherTaskSendsOnceAndNotAgainForTheSameTask() {
		// The first focus on this task returns true, records the task as last focused and queues
		// one record.
		assertTrue(GuiEvents.focusGained.handle(button));
		assertSame(task, ClientManager.getInstance().getLastFocusedTask());
		next(2001, button);
		// Focus on a control of the same task returns false and queues nothing.
		assertFalse(GuiEvents.focusGained.handle(table));
		assertQueueEmpty();
	}

	@Test
	public void timerTicksWhileTheTaskRunsAndNotAfterFinishOrTermination() throws Exception {
		task.setClickedControl(button);
		// A 30 ms timer; the loop waits up to 5 s for two ticks, and each tick carries the task
		// and the task data's id as timerTaskId.
		new TaskTimer(task.getTaskData(), 30, false).start();
		for (long end = System.currentTimeMillis() + 5000; GuiManager.getEventsManager().queue.size() < 2 && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		GuiEventAction tick = next(2004, button);
		assertSame(task, tick.task);
		assertEquals(task.getTaskData().getId(), tick.timerTaskId);
		next(2004, button);
		GuiEvents.formDisposed.handle(form); // form disposed: its task's timers stop
		Thread.sleep(100); // a tick that was running when the timer stopped
		// Drops any tick that got queued around the stop, so that the check below sees only later
		// ticks.
		GuiManager.getEventsManager().queue.clear();
		assertStaysEmpty();
		// A new timer on a terminated task starts but queues nothing.
		task.getTaskData().terminate();
		TaskTimer timer = new TaskTimer(task.getTaskData(), 30, false);
		timer.start();
		assertStaysEmpty();
		// Stopped so that the timer does not keep running into later tests.
		timer.stop();
	}

	// nothing is queued over several timer intervals
	private static void assertStaysEmpty() throws InterruptedException {
		// 150 ms spans five 30 ms intervals.
		Thread.sleep(150);
		assertQueueEmpty();
	}

	@Test
	public void finishTaskRemovesOnlyATerminatedTask() {
		long id = task.getTaskData().getId();
		// Disposing the form of a task that is still running leaves the task registered.
		GuiEvents.formDisposed.handle(form);
		assertSame(task, TaskRegistry.getInstance().getTask(id, 0));
		// Once the task is terminated, disposing its form removes it from the registry.
		task.getTaskData().terminate();
		GuiEvents.formDisposed.handle(form);
		assertNull(TaskRegistry.getInstance().getTask(id, 0));
	}

	@Test
	public void tableRowsAndResizeGoToTheFormsTask() {
		GuiEvents.itemDisposed.handle(form, 6);
		GuiEventAction disposed = next(2101, null);
		assertEquals(6, disposed.line);
		assertSame(task, disposed.task);
		GuiEvents.rowSelection.handle(form, 2, true);
		assertTrue(((GuiEventAction) next(2111, null)).flag);
		GuiEvents.tableResized.handle(form);
		assertSame(task, next(2121, null).task);
		assertQueueEmpty();
	}
}
