/*
 * SourceConfigListener resolves and saves the source's ThemeConfig; only the conversion happens
 * here.
 */
package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores whether the source's notifications get reminders. */
public class ReminderChangeListener extends SourceConfigListener {
	ReminderChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		// Any text other than "true", ignoring case, stores false.
		config.setReminder(Boolean.parseBoolean(value));
	}
}
