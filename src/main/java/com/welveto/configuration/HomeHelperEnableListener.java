/*
 * Writes the switch's new value to the shared preferences as it changes, then returns true so the
 * preference also accepts the change and updates its own state.
 */
package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.util.DeviceFlags;

/** Stores the home helper switch as "homehelper_enable". */
public class HomeHelperEnableListener implements android.preference.Preference.OnPreferenceChangeListener {
	final HomeHelperPreferencesActivity activity;

	HomeHelperEnableListener(final HomeHelperPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// Committed synchronously, before the preference accepts the change.
		DeviceFlags.getPreferences(activity.context).edit().putBoolean("homehelper_enable", (Boolean) newValue).commit();
		return true;
	}
}
