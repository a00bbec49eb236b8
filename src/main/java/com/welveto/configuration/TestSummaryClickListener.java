package com.welveto.configuration;

/** Shows a test notification, as TestClickListener does. */
public class TestSummaryClickListener extends TestClickListener {

	TestSummaryClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
