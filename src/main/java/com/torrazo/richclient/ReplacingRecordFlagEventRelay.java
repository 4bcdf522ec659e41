package com.torrazo.richclient;

/**
 * Hands a record flag event to the dispatcher in place of RecordFlagEventRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingRecordFlagEventRelay extends RecordFlagEventRelay
{

	ReplacingRecordFlagEventRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
