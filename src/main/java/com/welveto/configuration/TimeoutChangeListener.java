package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores the source's popup timeout (-1 for the global one). */
public class TimeoutChangeListener extends SourceConfigListener {
	TimeoutChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setTimeout(Integer.parseInt(value));
	}
}
