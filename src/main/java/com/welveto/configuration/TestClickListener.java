/*
 * Builds a NotificationSource with this app's package, the test title and message, and the current
 * time. It adds it to the service's queue, then persists the queue before asking it for the popup.
 */
package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.NotificationQueue;
import com.welveto.NotificationService;
import com.welveto.NotificationSource;
import com.welveto.StringIds;

/** Queues a test notification of this app, saves the queue and shows the popup. */
public class TestClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final AbstractPreferenceActivity activity;

	TestClickListener(final AbstractPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final NotificationQueue queue = NotificationService.getInstance(activity).getQueue();

		queue.add(new NotificationSource(activity.getPackageName(), activity.getString(StringIds.notif_test_title),
				activity.getString(StringIds.notif_test_message), System.currentTimeMillis()), false);
		// Saving before showing means the stored queue already holds the test entry when the popup
		// appears.
		queue.save();
		queue.showPopup();
		return true;
	}
}
