/*
 * IntentClickListener opens ReminderPreferencesActivity on each click and reports the click as
 * handled.
 */
package com.welveto.configuration;

/** Opens the reminder settings. */
public class RemindersClickListener extends IntentClickListener {
	RemindersClickListener(final NotificationPreferencesActivity activity) {
		super(activity, ReminderPreferencesActivity.class);
	}
}
