package com.welveto.configuration;

/** Shows a test notification, as TestClickListener does. */
public class ThemeSummaryClickListener extends TestClickListener {

	ThemeSummaryClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
