package com.welveto.configuration;

import android.preference.Preference;

import com.welveto.StringIds;
import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/** Sets the source's ringtone back to the default sound and shows "Default" on the ringtone row. */
public class RingtoneResetClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final MonitoringSettingsActivity activity;

	RingtoneResetClickListener(final MonitoringSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final ThemeConfig config = ThemeResolver.resolve(activity.context, activity.packageName);
		config.setRingtone("");
		ThemeResolver.save(activity.context, config);
		activity.ringtonePref.setSummary(activity.getString(StringIds.defaultOption));
		return true;
	}
}
