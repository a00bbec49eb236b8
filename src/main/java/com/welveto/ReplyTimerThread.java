/*
 * Waits briefly on a background thread, then on the UI thread focuses the reply field and asks the
 * input method to show the keyboard for it.
 */
package com.welveto;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Once the reply box has shown, focuses it and brings up the keyboard. */
public class ReplyTimerThread extends Thread {
	/**
	 * Milliseconds to wait before focusing.
	 */
	private static final long DELAY = 200;
	final PopupActivity activity;
	final EditText reply;

	ReplyTimerThread(final PopupActivity activity, final EditText reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY);
		} catch (final InterruptedException e) {
			// An interrupt during the wait cancels the focus and keyboard request entirely.
			return;
		}
		// Focus and the keyboard must be handled on the UI thread, so the work is posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reply.requestFocus();
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
