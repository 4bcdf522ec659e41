package com.torrazo.richclient;

/**
 * Hands a combo box list to the dispatcher in place of ComboBoxListRelay, which registerHandlers puts in the same slot first.
 */
class ReplacingComboBoxListRelay extends ComboBoxListRelay
{

	ReplacingComboBoxListRelay(ClientActionDispatcher dispatcher)
	{
		super(dispatcher);
	}
}
