/*
 * Only afterTextChanged acts: it reads the box's whole length after each edit, so typing, pasting
 * and deleting all update the button.
 */
package com.welveto;

import android.text.Editable;
import android.widget.Button;

/** Enables Send only while the reply box holds text. */
public class ReplyTextWatcher implements android.text.TextWatcher {
	final PopupActivity activity;
	final Button button;

	ReplyTextWatcher(final PopupActivity activity, final Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length 0, as after deleting the last character, turns Send off; any text turns it on.
		button.setEnabled(s.length() > 0);
	}
}
