package com.torrazo.richclient;

/**
 * Hands an indexed event to the dispatcher in place of IndexedEventRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingIndexedEventRelay extends IndexedEventRelay
{

	ReplacingIndexedEventRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
