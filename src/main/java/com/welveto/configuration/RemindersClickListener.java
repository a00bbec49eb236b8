package com.welveto.configuration;

/** Opens the reminder settings, as EnabledRemindersClickListener does. */
public class RemindersClickListener extends EnabledRemindersClickListener {

	RemindersClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
