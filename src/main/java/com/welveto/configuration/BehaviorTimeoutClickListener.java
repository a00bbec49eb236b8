package com.welveto.configuration;

/** Opens the reminder settings, as EnabledRemindersClickListener does. */
public class BehaviorTimeoutClickListener extends EnabledRemindersClickListener {

	BehaviorTimeoutClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
