package com.torrazo.richclient;

/**
 * Hands Enter on a control to the dispatcher in place of EnterRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingEnterRelay extends EnterRelay
{

	ReplacingEnterRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
