package com.welveto;

import android.app.PendingIntent;
import android.view.View;

/** The action button of a source with actions: fires its first action, then dismisses the item. */
public class QuickReplyClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final ReplyNotification reply;
	final NotificationItem item;

	QuickReplyClickListener(final PopupActivity activity, final ReplyNotification reply, final NotificationItem item) {
		this.activity = activity;
		this.reply = reply;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		try {
			reply.getActions()[0].fire();
		} catch (final PendingIntent.CanceledException e) {
			// The posting app withdrew the action: the item is done with all the same.
		}
		CardClickListener.dismiss(activity, item);
	}
}
