package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores the source's accent colour ("default" for the global one). */
public class AccentChangeListener extends SourceConfigListener {
	AccentChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setAccent(value);
	}
}
