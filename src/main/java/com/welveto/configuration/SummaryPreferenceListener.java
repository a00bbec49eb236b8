package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.util.SummaryFormatter;

/** Shows the new value, formatted, as the row's summary and lets the row store it. */
public class SummaryPreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	final AbstractPreferenceActivity activity;
	final String key;

	SummaryPreferenceListener(final AbstractPreferenceActivity activity, final String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		preference.setSummary(SummaryFormatter.format(newValue.toString()));
		return true;
	}
}
