package com.welveto.configuration;

import android.preference.ListPreference;
import android.preference.Preference;

/** Shows the chosen entry as the list row's summary and lets the list store the new value. */
public class ListPreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	final AbstractPreferenceActivity activity;
	final String key;

	ListPreferenceListener(final AbstractPreferenceActivity activity, final String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		preference.setSummary(AbstractPreferenceActivity.getEntryForValue((ListPreference) preference, newValue.toString()));
		return true;
	}
}
