package com.welveto.configuration;

import com.welveto.ThemeConfig;

/** Stores whether the source's notifications share one popup item. */
public class GroupNotificationsListener extends SourceConfigListener {
	GroupNotificationsListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setGroupNotifications(Boolean.parseBoolean(value));
	}
}
