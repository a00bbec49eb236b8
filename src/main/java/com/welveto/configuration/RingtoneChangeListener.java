package com.welveto.configuration;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;
import android.text.TextUtils;

import com.welveto.StringIds;
import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/**
 * Shows the chosen ringtone's title as the row's summary. On a source's screen it stores the URI in
 * that source's configuration ("" is the default sound); elsewhere the row stores it itself ("" is
 * silent).
 */
public class RingtoneChangeListener implements android.preference.Preference.OnPreferenceChangeListener {
	final AbstractPreferenceActivity activity;

	RingtoneChangeListener(final AbstractPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final String value = newValue == null ? "" : newValue.toString();
		final boolean perSource = activity instanceof MonitoringSettingsActivity;

		if (perSource) {
			final ThemeConfig config = ThemeResolver.resolve(activity.context, ((MonitoringSettingsActivity) activity).packageName);
			config.setRingtone(value);
			ThemeResolver.save(activity.context, config);
		}

		if (TextUtils.isEmpty(value)) {
			preference.setSummary(activity.getString(perSource ? StringIds.defaultOption : StringIds.ringtoneSilent));
		} else {
			// As on the sound screen, an unresolvable URI leaves the summary as it was.
			final Ringtone ringtone = RingtoneManager.getRingtone(activity.context, Uri.parse(value));
			if (ringtone != null) {
				preference.setSummary(ringtone.getTitle(activity.context));
			}
		}
		return true;
	}
}
