package com.welveto.configuration;

import android.content.Intent;
import android.provider.Settings;

/** Opens the system's notification-listener settings, where the service is turned on. */
public class ServiceEnableClickListener extends IntentClickListener {
	ServiceEnableClickListener(final SettingsPreferencesActivity activity) {
		super(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
	}
}
