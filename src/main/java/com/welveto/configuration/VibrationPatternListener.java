package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores the source's vibration pattern ("default" for the global one). */
public class VibrationPatternListener extends SourceConfigListener {
	VibrationPatternListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setVibrationPattern(value);
	}
}
