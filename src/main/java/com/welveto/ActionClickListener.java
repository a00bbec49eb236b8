package com.welveto;

import android.view.View;
import android.widget.RelativeLayout;

/** The action button of a source that can reply: shows the reply box on this card. */
public class ActionClickListener implements android.view.View.OnClickListener {
	final PopupActivity activity;
	final NotificationItem item;
	final RelativeLayout layout;

	ActionClickListener(final PopupActivity activity, final NotificationItem item, final RelativeLayout layout) {
		this.activity = activity;
		this.item = item;
		this.layout = layout;
	}

	@Override
	public void onClick(final View view) {
		activity.showReplyInput(item, layout);
	}
}
