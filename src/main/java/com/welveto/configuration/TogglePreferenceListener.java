package com.welveto.configuration;

import android.preference.Preference;

/** Lets the toggle store its new state; the check box shows it. */
public class TogglePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	final AbstractPreferenceActivity activity;
	final String key;

	TogglePreferenceListener(final AbstractPreferenceActivity activity, final String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		return true;
	}
}
