/*
 * Base for the settings screens. onCreate caches the application context and the shared
 * preferences; after inflating their preferences, subclasses call the bind helpers. In lite mode,
 * for items not allowed there, each helper disables the preference with an "unavailable" summary;
 * otherwise it attaches a change listener that gets this activity and the preference key. The
 * helpers read context, so subclasses must call super.onCreate before using them.
 */
package com.welveto.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.welveto.StringIds;
import com.welveto.util.DeviceFlags;
import com.welveto.util.SummaryFormatter;

public abstract class AbstractPreferenceActivity extends PreferenceActivity {
	protected SharedPreferences preferences;
	protected Context context;

	/**
	 * Scans the entry values and returns the label at the last index whose value equals the given
	 * one. Example: values [x, y, z] with value "z" gives index 2. If nothing matches, match stays
	 * 0 and the first label is returned.
	 */
	public static String getEntryForValue(final ListPreference property, final String value) {
		final CharSequence[] entries = property.getEntries();
		final CharSequence[] values = property.getEntryValues();
		int i = 0;
		int match = 0;

		for (final CharSequence v : values) {
			if (v.toString().equals(value))
				match = i;
			i += 1;
		}

		return entries[match].toString();
	}

	/**
	 * Disables the preference and replaces its summary with the lite "unavailable" text.
	 */
	public static void disablePreference(final Context context, final Preference preference) {
		preference.setEnabled(false);
		preference.setSummary(context.getString(StringIds.lite_unavailable));
	}

	/**
	 * Unlike the other bind helpers, this one has no lite exception: in lite mode it always
	 * disables the preference.
	 */
	public final void bindSummary(final String key, final String value) {
		final Preference preference = findPreference(key);

		if (DeviceFlags.isLite(context)) {
			disablePreference(context, preference);
		} else {

			preference.setSummary(SummaryFormatter.format(value));

			preference.setOnPreferenceChangeListener(new SummaryPreferenceListener(this, key));
		}
	}

	/**
	 * availableInLite set to true keeps the toggle usable in lite mode.
	 */
	public final void bindToggle(final String key, final boolean availableInLite) {
		final Preference preference = findPreference(key);

		if (DeviceFlags.isLite(context) && !availableInLite)
			disablePreference(context, preference);
		else
			preference.setOnPreferenceChangeListener(new TogglePreferenceListener(this, key));
	}

	public final void bindListPreference(final String key, final boolean availableInLite) {
		final ListPreference preference = (ListPreference) findPreference(key);

		if (DeviceFlags.isLite(context) && !availableInLite)
			disablePreference(context, preference);
		else {
			// Shows the label of the currently stored value as the summary.
			preference.setSummary(preference.getEntry());
			preference.setOnPreferenceChangeListener(new ListPreferenceListener(this, key));
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		super.onCreate(savedInstanceState);
		// The application context is used for strings, flags and preferences on all settings
		// screens.
		context = this.getApplicationContext();
		preferences = DeviceFlags.getPreferences(context);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
