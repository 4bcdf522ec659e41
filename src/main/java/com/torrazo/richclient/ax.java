package com.torrazo.richclient;

/**
 * Hands Enter on a control to the dispatcher, as am does.
 */
class ax extends am
{

	ax(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
