package com.welveto.configuration;

import android.content.Intent;
import android.provider.Settings;

/** Opens the system's choice of the default home app. */
public class DefaultHomeClickListener extends IntentClickListener {
	DefaultHomeClickListener(final HomeHelperPreferencesActivity activity) {
		super(activity, new Intent(Settings.ACTION_HOME_SETTINGS));
	}
}
