/*
 * Builds a GuiEventAction for the form's task, fills in the line, flag or stroke count, and adds
 * it to the events manager of the client singleton. Each public method makes one create call and
 * then one addAction call, so the action is complete before it is queued.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.events.GuiEventAction;
import com.torrazo.richclient.gui.GuiForm;
import com.torrazo.unipaas.management.gui.IndexedEventType;
import com.torrazo.unipaas.management.gui.RecordAction;
import com.torrazo.unipaas.management.gui.RecordFlagAction;

/**
 * Turns record, record flag and indexed actions into actions queued for the form's task.
 */
public class DispatchHelper
{

	public static void dispatchRecordAction(long line, RecordAction action, GuiForm form)
	{
		GuiEventAction queued = create(form, action.eventCode);
		queued.setLine(line);
		ClientManager.getInstance().getEventsManager().addAction(queued);
	}

	public static void dispatchRecordFlagAction(long line, RecordFlagAction action, GuiForm form, boolean state)
	{
		GuiEventAction queued = create(form, action.eventCode);
		queued.setLine(line);
		queued.setFlag(state);
		ClientManager.getInstance().getEventsManager().addAction(queued);
	}

	public static void dispatchIndexedAction(IndexedEventType eventType, GuiForm form, int periodInStrokesCount)
	{
		// The event code comes from the IndexedEventType, such as ROTATION or CLOSING.
		GuiEventAction queued = create(form, eventType.eventCode);
		queued.setPeriodInStrokesCount(periodInStrokesCount);
		ClientManager.getInstance().getEventsManager().addAction(queued);
	}

	private static GuiEventAction create(GuiForm form, int eventCode)
	{
		// create reads form.getTask(), so a null form throws here before anything is queued.
		GuiEventAction action = new GuiEventAction(form.getTask(), true);
		action.setEventCode(eventCode);
		return action;
	}
}
