package com.welveto.configuration;

import android.preference.Preference;

/** Returns every setting to its default by clearing all stored settings. */
public class ResetClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final BackupPreferencesActivity activity;

	ResetClickListener(final BackupPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		activity.preferences.edit().clear().commit();
		return true;
	}
}
