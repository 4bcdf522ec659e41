package com.torrazo.richclient;

/**
 * Hands a record event to the dispatcher in place of RecordEventRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingRecordEventRelay extends RecordEventRelay
{

	ReplacingRecordEventRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
