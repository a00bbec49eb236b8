package com.welveto;

import android.view.View;
import android.widget.RelativeLayout;

/** Close: dismisses this card's item and saves the queue without it. */
public class CardClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final View main;
	final RelativeLayout layout;
	final NotificationItem item;
	final View card;

	CardClickListener(final PopupActivity activity, final View main, final RelativeLayout layout, final NotificationItem item, final View card) {
		this.activity = activity;
		this.main = main;
		this.layout = layout;
		this.item = item;
		this.card = card;
	}

	/** Takes the item off the popup and saves the queue, so that it never comes back on a reload. */
	static void dismiss(final PopupActivity activity, final NotificationItem item) {
		activity.dismissItem(activity, item);
		PopupActivity.saveNotifications(activity);
	}

	@Override
	public void onClick(final View view) {
		dismiss(activity, item);
	}
}
