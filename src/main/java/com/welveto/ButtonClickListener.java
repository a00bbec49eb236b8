package com.welveto;

import android.app.PendingIntent;
import android.view.View;
import android.widget.RelativeLayout;

/** View: opens what the notification opens, then removes the item and closes the popup. */
public class ButtonClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final RelativeLayout layout;
	final NotificationItem item;

	ButtonClickListener(final PopupActivity activity, final RelativeLayout layout, final NotificationItem item) {
		this.activity = activity;
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		try {
			item.getSource().open(activity);
		} catch (final PendingIntent.CanceledException e) {
			// The posting app withdrew its intent: there is nothing left to open.
		}
		PopupActivity.removeAndFinish(activity, activity, item);
	}
}
