package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.util.LicenseChecker;

/** Checks the licence: a licensed copy hides this row for good ("abc"), else the licence error shows. */
public class LicenseCheckClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final SettingsPreferencesActivity activity;

	LicenseCheckClickListener(final SettingsPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		if (LicenseChecker.isLicensed(activity)) {
			activity.preferences.edit().putBoolean("abc", true).commit();
			activity.getPreferenceScreen().removePreference(preference);
		} else {
			LicenseChecker.showLicenseError(activity);
		}
		return true;
	}
}
