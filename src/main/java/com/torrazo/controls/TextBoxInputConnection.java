package com.torrazo.controls;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.torrazo.unipaas.gui.low.GuiEventType;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TextBoxEvents;
import com.torrazo.unipaas.management.gui.EditingUtils;

/**
 * Before passing an IME edit on, works out the resulting text and applies editability and the
 * input mask. A read-only box gets edit events instead of the edit.
 */
class TextBoxInputConnection extends InputConnectionWrapper {

	final MgTextBox textBox;
	/**
	 * composingRange holds [start, end) indices into the text box text.
	 */
	boolean composing = false; // is auto complete search-string currently in
								// effect
	int[] composingRange;

	public TextBoxInputConnection(MgTextBox _textBox,
			InputConnection target, boolean mutable) {
		super(target, mutable);
		textBox = _textBox;
	}

	/**
	 * Override in order to capture and handle commit of auto complete string
	 */
	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		String updatedString;

		textBox.syncText();
		textBox.getText().toString();

		// Replaces the composing range, or else the selection, with text. For "abcd" with range
		// [1, 3) and text "X", the result is "aXd".
		if (composing) {// commit before unfocus
			updatedString = textBox.getText()
					.subSequence(0, composingRange[0]).toString()
					+ text
					+ textBox.getText().subSequence(
							composingRange[1], textBox.getText().length())
							.toString();
		} else {
			updatedString = textBox.getText().subSequence(
					0, textBox.getEditText().getSelectionStart()).toString()
					+ text
					+ textBox.getText().subSequence(
							textBox.getEditText().getSelectionEnd(), textBox.getText().length())
							.toString();
		}
		composing = false;

		boolean isResultTrue = false;

		// check if editable
		if (EditingUtils.isEditable(EditingUtils.getControl(textBox))) {
			// send EVENT_CTRL_MODIFY event if TextBox is editable and has been
			// really changed
			if (!updatedString.toString().equals(textBox.getText().toString())) {
				TextBoxEvents.getInstance().handleEvent(GuiEventType.CTRL_MODIFY,
						textBox.getEditText(), null);
			}

			isResultTrue = super.commitText(text, newCursorPosition);

			// check if String is legal (input mask)
			if (!EditingUtils.isValidInput(textBox,
					updatedString.toString())) {
				// if not legal, restore
				// String
				try {
					GuiUtils.setText((View) textBox.getEditText(), textBox.getText()
							.toString());
					// and position cursor at
					// the end
					textBox.getEditText().setSelection(
							textBox.getText().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {// send "Edit not allowed"-Event to controller, to
			// clear the contents of the Autocomplete string
			if(text.toString().equals("")){
				TextBoxEvents.getInstance().sendEditNotAllowed(textBox.getEditText());
			}
			else{
				TextBoxEvents.getInstance().sendReadOnlyInput(textBox.getEditText(), text.toString());
			}
			isResultTrue = super.commitText("",
					newCursorPosition);
		}
		return isResultTrue;
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		boolean isResultTrue = false;

		// check if editable
		if (EditingUtils.isEditable(EditingUtils.getControl(textBox))) {
			// send EVENT_CTRL_MODIFY event if TextBox is editable and delete any
			// characters
			if (beforeLength > 0 || afterLength > 0) {
				TextBoxEvents.getInstance().handleEvent(GuiEventType.CTRL_MODIFY,
						textBox.getEditText(), null);
			}

			isResultTrue = super.deleteSurroundingText(beforeLength, afterLength);
		} else {
			// skip deleteSurroundingText if TextBox is not editable
			if (textBox.getSelectionStart() == textBox.getSelectionEnd()) {
				if (beforeLength > 1 || afterLength > 1) {
					final int cursorStartPosition = textBox.getSelectionStart();
					setSelection(cursorStartPosition - beforeLength, cursorStartPosition + afterLength);
				}
			}
			// send "Edit not allowed"-Event to controller, to
			// clear the contents of the Autocomplete string
			TextBoxEvents.getInstance().sendEditNotAllowed(textBox.getEditText());
		}
		return isResultTrue;
	}

	@Override
	public boolean finishComposingText() {
		composing = false;
		return super.finishComposingText();
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		composing = true;
		// end is clamped to the text length, but start is not.
		composingRange = new int[] { start,
				Math.min(end, textBox.getText().length()) };
		return super.setComposingRegion(start, end);
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		String updatedString;

		textBox.syncText();
		textBox.getText().toString();

		if (composing) {
			updatedString = textBox.getText()
					.subSequence(0, composingRange[0]).toString()
					+ text
					+ textBox.getText().subSequence(
							composingRange[1], textBox.getText().length())
							.toString();
			// calculate new composing range
			composingRange = new int[] {
					composingRange[0],
					composingRange[0] + text.length() };
			if (composingRange[0] == composingRange[1]) {
				composingRange = null;
				composing = false;
			}
		} else {
			updatedString = textBox.getText().subSequence(
					0, textBox.getEditText().getSelectionStart()).toString()
					+ text
					+ textBox.getText().subSequence(
							textBox.getEditText().getSelectionEnd(), textBox.getText().length())
							.toString();
			composing = true;
			// When not composing, a new range starts at the selection start.
			composingRange = new int[] {
					textBox.getEditText().getSelectionStart(),
					textBox.getEditText().getSelectionStart() + text.length() };
		}

		boolean isResultTrue = false;

		// check if editable
		if (EditingUtils.isEditable(EditingUtils.getControl(textBox))) {
			// check if String is legal (input mask)
			if (!EditingUtils.isValidInput(textBox,
					updatedString.toString())) {
				// if not legal, restore
				// String
				try {
					GuiUtils.setText((View) textBox.getEditText(), textBox.getText()
							.toString());
					// and position cursor at
					// the end
					textBox.getEditText().setSelection(
							textBox.getText().length());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// After restoring the text, the region is marked again with its end one short of
				// the new range.
				setComposingRegion(composingRange[0], composingRange[1] - 1);
				isResultTrue = super.setComposingText(text, newCursorPosition);
			} else {

				// send EVENT_CTRL_MODIFY event if TextBox is editable and has been
				// really changed
				if (!textBox.getText().toString()
						.equals(updatedString)) {
					TextBoxEvents.getInstance().handleEvent(GuiEventType.CTRL_MODIFY,
							textBox.getEditText(), null);
				}

				isResultTrue = super.setComposingText(text, newCursorPosition);
			}
		} else {

			// In a read-only box, a shorter result whose text is already contained reports
			// edit-not-allowed. Otherwise only the last typed character is sent as read-only
			// input.
			if (updatedString.length() < textBox.getText()
					.length()
					&& textBox.getText().toString()
							.contains(text)) {
				// send "Edit not allowed"-Event to controller, to
				// clear the contents of the Autocomplete string
				TextBoxEvents.getInstance().sendEditNotAllowed(textBox.getEditText());
			} else if (text.length() > 0) {
				TextBoxEvents.getInstance().sendReadOnlyInput(textBox.getEditText(),
						String.valueOf(text.charAt(text.length() - 1)));
			}
			composing = false;
		}
		return isResultTrue;
	}
}
