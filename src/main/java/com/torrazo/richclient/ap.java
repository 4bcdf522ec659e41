package com.torrazo.richclient;

/**
 * Hands an indexed event to the dispatcher, as af does.
 */
class ap extends af
{

	ap(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
