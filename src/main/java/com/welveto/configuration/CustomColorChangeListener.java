package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores whether the source's own colours replace the accent (1 on, 0 off). */
public class CustomColorChangeListener extends SourceConfigListener {
	CustomColorChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setCustomColor(Boolean.parseBoolean(value) ? 1 : 0);
	}
}
