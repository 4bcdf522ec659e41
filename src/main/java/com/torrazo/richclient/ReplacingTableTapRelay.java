package com.torrazo.richclient;

/**
 * Hands a table tap to the dispatcher in place of TableTapRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingTableTapRelay extends TableTapRelay
{

	ReplacingTableTapRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
