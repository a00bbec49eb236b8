/*
 * Guards a preference row with a one-time notice. A boolean flag in the shared preferences, under
 * the given key, records that the notice has been shown.
 */
package com.welveto.configuration;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.welveto.util.DeviceFlags;

/** Shows the disclaimer on the row's first click only, remembered under its key. */
public class DisclaimerClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final AbstractPreferenceActivity activity;
	final String key;
	final String message;

	DisclaimerClickListener(final AbstractPreferenceActivity activity, final String key, final String message) {
		this.activity = activity;
		this.key = key;
		this.message = message;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final SharedPreferences preferences = DeviceFlags.getPreferences(activity);

		if (!preferences.getBoolean(key, false)) {
			new AlertDialog.Builder(activity).setTitle(preference.getTitle()).setMessage(message)
					.setPositiveButton(android.R.string.ok, null).show();
			// The flag is set as the dialog opens, not when OK is pressed, so closing it any other
			// way still counts as seen.
			preferences.edit().putBoolean(key, true).commit();
		}
		// Returning false leaves the click unhandled, so the row's own action still runs, with or
		// without the dialog.
		return false;
	}
}
