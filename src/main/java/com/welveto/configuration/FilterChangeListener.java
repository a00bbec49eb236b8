package com.welveto.configuration;

import android.preference.Preference;
import android.text.TextUtils;

import com.welveto.StringIds;
import com.welveto.ThemeConfig;

/** Stores the source's filter text; an empty filter shows the row's usual summary again. */
public class FilterChangeListener extends SourceConfigListener {
	FilterChangeListener(final MonitoringSettingsActivity activity) {
		super(activity);
	}

	@Override
	void store(final ThemeConfig config, final String value) {
		config.setFilter(value);
	}

	@Override
	CharSequence getSummary(final Preference preference, final String value) {
		return TextUtils.isEmpty(value) ? activity.getString(StringIds.singleapp_filter_summary) : value;
	}
}
