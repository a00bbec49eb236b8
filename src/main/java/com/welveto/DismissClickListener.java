package com.welveto;

import android.view.View;

import com.welveto.device.DeviceUtils;

/** The Dismiss action: takes the notification off the status bar, then dismisses the item. */
public class DismissClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final NotificationItem item;

	DismissClickListener(final PopupActivity activity, final NotificationItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		DeviceUtils.cancelNotification(activity, item.getSource());
		CardClickListener.dismiss(activity, item);
	}
}
