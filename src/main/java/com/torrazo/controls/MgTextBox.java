package com.torrazo.controls;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A text box: a view holding an EditText, whose input from the IME passes a TextBoxInputConnection.
 * The box keeps the text as last synchronised, which is the text before an edit under way.
 */
public class MgTextBox extends FrameLayout {

	private final EditText editText;
	private String text = "";

	public MgTextBox(Context context) {
		super(context);
		editText = new EditText(context) {
			@Override
			public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
				InputConnection connection = super.onCreateInputConnection(outAttrs);
				return connection == null ? null : new TextBoxInputConnection(MgTextBox.this, connection, true);
			}
		};
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public EditText getEditText() {
		return editText;
	}

	public String getText() {
		return text;
	}

	public void syncText() {
		text = editText.getText().toString();
	}

	public int getSelectionStart() {
		return editText.getSelectionStart();
	}

	public int getSelectionEnd() {
		return editText.getSelectionEnd();
	}

	/** the edit view gets the tag too, so its events are the text box's control's */
	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		editText.setTag(tag);
	}
}
