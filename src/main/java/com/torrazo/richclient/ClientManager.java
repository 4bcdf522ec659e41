package com.torrazo.richclient;

import com.torrazo.richclient.events.EventsManager;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.GuiManager;

/**
 * The client: made once, it builds its action dispatcher, which registers the GuiEvents handlers.
 */
public class ClientManager extends com.torrazo.unipaas.ClientManager
{

	private final ClientActionDispatcher dispatcher = new ClientActionDispatcher();
	private Task lastFocusedTask;
	private String applicationFolder;
	private long lastKeyPressedTime;

	protected ClientManager()
	{
	}

	/** The client, made on first use; it takes the place of a base manager made before it. */
	public static ClientManager getInstance()
	{
		if (!(instance instanceof ClientManager))
			new ClientManager();
		return (ClientManager) instance;
	}

	public EventsManager getEventsManager()
	{
		return GuiManager.getEventsManager();
	}

	public Task getLastFocusedTask()
	{
		return lastFocusedTask;
	}

	public void setLastFocusedTask(Task lastFocusedTask)
	{
		this.lastFocusedTask = lastFocusedTask;
	}

	/** The folder where the application keeps its files (such as a camera picture). */
	public String getApplicationFolder()
	{
		return applicationFolder;
	}

	public void setApplicationFolder(String applicationFolder)
	{
		this.applicationFolder = applicationFolder;
	}

	public void setLastKeyPressedTime(long lastKeyPressedTime)
	{
		this.lastKeyPressedTime = lastKeyPressedTime;
	}
}
