/*
 * IntentClickListener starts SleepPreferencesActivity on each click and reports the click as
 * handled.
 */
package com.welveto.configuration;

/** Opens the sleep settings. */
public class ServiceSleepClickListener extends IntentClickListener {
	ServiceSleepClickListener(final AdvancedPreferencesActivity activity) {
		super(activity, SleepPreferencesActivity.class);
	}
}
