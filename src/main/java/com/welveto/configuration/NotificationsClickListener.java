/*
 * IntentClickListener builds the explicit intent from this class, starts it on each click and
 * reports it handled.
 */
package com.welveto.configuration;

/** Opens the notification settings. */
public class NotificationsClickListener extends IntentClickListener {
	NotificationsClickListener(final SettingsPreferencesActivity activity) {
		super(activity, NotificationPreferencesActivity.class);
	}
}
