package com.welveto;

import android.view.View;

/** Long press on close: dismisses every queued notification. */
public class FooterLongClickListener implements android.view.View.OnLongClickListener {
	final PopupActivity activity;

	FooterLongClickListener(final PopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View view) {
		activity.dismissAll(activity);
		return true;
	}
}
