/*
 * Passes a task timer's tick to the dispatcher's onTaskCompleted, along with the timer object
 * itself.
 */
package com.torrazo.richclient;

import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.management.tasks.TimerObject;

/**
 * Hands a task timer's tick to the dispatcher.
 */
class TimerTickRelay implements GuiEvents.TimerHandler
{

	final ClientActionDispatcher dispatcher;

	TimerTickRelay(ClientActionDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void handle(TimerObject timer)
	{
		// No control or form is involved; only the timer is passed.
		dispatcher.onTaskCompleted(timer);
	}
}
