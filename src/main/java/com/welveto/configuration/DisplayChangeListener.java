package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores when the source's popup shows ("default" for the global choice). */
public class DisplayChangeListener extends SourceConfigListener {
	DisplayChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setDisplay(value);
	}
}
