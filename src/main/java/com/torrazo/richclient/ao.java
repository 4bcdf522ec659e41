package com.torrazo.richclient;

/**
 * Hands a record flag event to the dispatcher, as ae does.
 */
class ao extends ae
{

	ao(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
