package com.welveto;

import android.content.Intent;
import android.view.View;

import com.welveto.configuration.MonitoringSettingsActivity;

/** Long press on View: opens the settings of the source that posted this item. */
public class ButtonLongClickListener implements android.view.View.OnLongClickListener {
	final PopupActivity activity;
	final NotificationItem item;

	ButtonLongClickListener(final PopupActivity activity, final NotificationItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public boolean onLongClick(final View view) {
		activity.startActivity(new Intent(activity, MonitoringSettingsActivity.class)
				.putExtra("packageName", item.getSource().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}
}
