package com.torrazo.unipaas;

/**
 * Base of the action dispatcher: building one registers its handlers in the GuiEvents slots.
 */
public abstract class ActionDispatcherBase {

	protected ActionDispatcherBase() {
		registerHandlers();
	}

	protected abstract void registerHandlers();
}
