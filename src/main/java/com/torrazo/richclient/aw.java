package com.torrazo.richclient;

/**
 * Hands a table tap to the dispatcher, as al does.
 */
class aw extends al
{

	aw(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
