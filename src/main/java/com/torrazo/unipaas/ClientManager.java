package com.torrazo.unipaas;

/**
 * 
 * the client's single manager. A subclass instance becomes the instance when it is created;
 * without one, a base instance is created on first use.
 * 
 */
public class ClientManager {

	protected static ClientManager instance;

	// unicode text is exchanged two bytes a character, low byte first
	private String charsetName = "UTF-16LE";

	protected ClientManager() {
		instance = this;
	}

	public static ClientManager getInstance() {
		if (instance == null)
			instance = new ClientManager();
		return instance;
	}

	public String getCharsetName() {
		return charsetName;
	}
}
