package com.welveto.configuration;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/**
 * Stores a row's new value in the shown source's ThemeConfig and shows it as the row's summary
 * (a list's chosen entry; check boxes keep theirs). Subclasses say which setting the value is.
 */
abstract class SourceConfigListener implements Preference.OnPreferenceChangeListener {
	final MonitoringSettingsActivity activity;

	SourceConfigListener(final MonitoringSettingsActivity activity) {
		this.activity = activity;
	}

	/** Puts the new value, as text, into the source's configuration. */
	abstract void store(ThemeConfig config, String value);

	/** The summary that shows the value: the list entry for it, else the value itself. */
	CharSequence getSummary(final Preference preference, final String value) {
		if (preference instanceof ListPreference) {
			return AbstractPreferenceActivity.getEntryForValue((ListPreference) preference, value);
		}
		return value;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final String value = String.valueOf(newValue);
		final ThemeConfig config = ThemeResolver.resolve(activity.context, activity.packageName);
		store(config, value);
		ThemeResolver.save(activity.context, config);
		if (!(preference instanceof TwoStatePreference)) {
			preference.setSummary(getSummary(preference, value));
		}
		return true;
	}
}
