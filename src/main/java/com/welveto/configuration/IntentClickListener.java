package com.welveto.configuration;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

/** Starts its intent when its row is clicked; the listeners that only open a screen extend it. */
public class IntentClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final Activity activity;
	final Intent intent;

	IntentClickListener(final Activity activity, final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	IntentClickListener(final Activity activity, final Class<? extends Activity> screen) {
		this(activity, new Intent(activity, screen));
	}

	/** Opens the screen. */
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		activity.startActivity(intent);
		return true;
	}
}
