package com.welveto.configuration;

import android.preference.Preference;

/** Stores the new popup alpha as "notification_alpha" and shows it as the summary. */
public class AlphaChangeListener implements android.preference.Preference.OnPreferenceChangeListener {
	final AdvancedPreferencesActivity activity;

	AlphaChangeListener(final AdvancedPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		activity.preferences.edit().putInt("notification_alpha", (Integer) newValue).commit();
		preference.setSummary(newValue.toString());
		return true;
	}
}
