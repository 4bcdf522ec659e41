package com.torrazo.richclient;

/**
 * Hands a record event to the dispatcher, as ad does.
 */
class at extends ad
{

	at(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
