package com.welveto;

import android.app.PendingIntent;
import android.view.View;
import android.widget.EditText;

/** Send: hands the typed text to the source's reply, then removes the item and closes the popup. */
public class ReplySendClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final EditText reply;
	final NotificationItem item;

	ReplySendClickListener(final PopupActivity activity, final EditText reply, final NotificationItem item) {
		this.activity = activity;
		this.reply = reply;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		try {
			item.getSource().reply(activity, reply.getText().toString());
		} catch (final PendingIntent.CanceledException e) {
			// The posting app withdrew its reply action: the text cannot go anywhere.
		}
		PopupActivity.removeAndFinish(activity, activity, item);
	}
}
