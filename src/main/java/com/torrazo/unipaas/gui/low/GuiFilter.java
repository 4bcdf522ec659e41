package com.torrazo.unipaas.gui.low;

import java.util.ArrayList;

/**
 * Holds GUI commands back while the window is paused; they run when it resumes.
 */
public class GuiFilter {
	private boolean suspended;
	private final ArrayList<Runnable> held = new ArrayList<Runnable>();

	public synchronized void suspend() {
		suspended = true;
	}

	public synchronized boolean isSuspended() {
		return suspended;
	}

	/**
	 * @param runHeld true runs the commands held meanwhile, false drops them.
	 */
	public void resume(boolean runHeld) {
		ArrayList<Runnable> commands;
		synchronized (this) {
			suspended = false;
			commands = new ArrayList<Runnable>(held);
			held.clear();
		}
		if (runHeld)
			for (Runnable command : commands)
				command.run();
	}

	/** Runs the command now, or holds it while suspended. */
	void pass(Runnable command) {
		synchronized (this) {
			if (suspended) {
				held.add(command);
				return;
			}
		}
		command.run();
	}
}
