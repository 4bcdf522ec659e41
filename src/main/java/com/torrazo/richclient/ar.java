package com.torrazo.richclient;

/**
 * Hands a combo box list to the dispatcher, as ag does.
 */
class ar extends ag
{

	ar(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
