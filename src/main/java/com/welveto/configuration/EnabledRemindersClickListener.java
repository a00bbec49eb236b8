package com.welveto.configuration;

/** Opens the reminder settings. */
public class EnabledRemindersClickListener extends IntentClickListener {
	EnabledRemindersClickListener(final NotificationPreferencesActivity activity) {
		super(activity, ReminderPreferencesActivity.class);
	}
}
