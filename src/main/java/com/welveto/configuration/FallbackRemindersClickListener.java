package com.welveto.configuration;

/** Opens the reminder settings, as EnabledRemindersClickListener does. */
public class FallbackRemindersClickListener extends EnabledRemindersClickListener {

	FallbackRemindersClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
