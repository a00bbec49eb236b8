package com.welveto.configuration;

/** Shows a test notification, as TestClickListener does. */
public class TestBannerClickListener extends TestClickListener {

	TestBannerClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
