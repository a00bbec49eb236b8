/*
 * An IntentClickListener whose target is the advanced settings activity class.
 */
package com.welveto.configuration;

/** Opens the advanced settings. */
public class AdvancedClickListener extends IntentClickListener {
	AdvancedClickListener(final SettingsPreferencesActivity activity) {
		super(activity, AdvancedPreferencesActivity.class);
	}
}
