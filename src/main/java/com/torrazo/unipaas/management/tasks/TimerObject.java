/*
 * An abstract repeating timer: start schedules tick on a daemon Timer thread, first after one
 * interval and then every interval at a fixed rate, and stop cancels it.
 */
package com.torrazo.unipaas.management.tasks;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timer that, once started, ticks every interval (in milliseconds) until stopped.
 */
public abstract class TimerObject {

	private final int interval;
	private Timer timer;

	protected TimerObject(int interval) {
		this.interval = interval;
	}

	public int getInterval() {
		return interval;
	}

	public synchronized void start() {
		timer = new Timer(true);
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				tick();
			}
		}, interval, interval);
	}

	public synchronized void stop() {
		if (timer != null)
			timer.cancel();
		timer = null;
	}

	/**
	 * Runs on the timer's background thread, not on the caller's.
	 */
	protected abstract void tick();
}
