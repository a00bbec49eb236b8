package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.ThemeConfig;

/** Stores the source's sound mode (1 on, 0 off, -1 global) and re-enables the rows that depend on it. */
public class SoundNotificationListener extends SourceConfigListener {
	SoundNotificationListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setSoundMode(Integer.parseInt(value));
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		super.onPreferenceChange(preference, newValue);
		activity.applyNotificationState();
		return true;
	}
}
