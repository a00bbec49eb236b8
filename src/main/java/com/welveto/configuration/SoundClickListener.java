/*
 * IntentClickListener starts SoundPreferencesActivity on each click and reports it handled.
 */
package com.welveto.configuration;

/** Opens the sound settings. */
public class SoundClickListener extends IntentClickListener {
	SoundClickListener(final SettingsPreferencesActivity activity) {
		super(activity, SoundPreferencesActivity.class);
	}
}
