package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores the source's privacy level ("default" for the global one). */
public class PrivacyChangeListener extends SourceConfigListener {
	PrivacyChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setPrivacy(value);
	}
}
