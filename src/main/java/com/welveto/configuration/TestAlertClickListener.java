package com.welveto.configuration;

/** Shows a test notification, as TestClickListener does. */
public class TestAlertClickListener extends TestClickListener {

	TestAlertClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
