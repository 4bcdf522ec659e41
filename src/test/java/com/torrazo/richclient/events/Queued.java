package com.torrazo.richclient.events;

import com.torrazo.richclient.ClientManager;

import java.util.ArrayList;
import java.util.List;

/** Test access to the events queue. */
public class Queued {

	/** Takes the queued events as "code" or, with an argument, "code:argument". */
	public static List<String> take() {
		List<String> taken = new ArrayList<>();
		for (Event e; (e = ClientManager.getInstance().getEventsManager().queue.poll()) != null;) {
			String arg = e instanceof GuiEventAction && ((GuiEventAction) e).arguments != null
					? ((GuiEventAction) e).arguments.arguments[0].value : null;
			taken.add(e.eventCode + (arg == null ? "" : ":" + arg.substring(arg.lastIndexOf(';') + 1)));
		}
		return taken;
	}
}
