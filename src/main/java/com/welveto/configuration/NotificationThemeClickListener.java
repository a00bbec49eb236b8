package com.welveto.configuration;

import android.content.Intent;

/** Opens the theme selector for "notification_theme", with the link to the theme store. */
public class NotificationThemeClickListener extends IntentClickListener {
	NotificationThemeClickListener(final NotificationPreferencesActivity activity) {
		super(activity, new Intent(activity, ThemeSelectorActivity.class).putExtra("setting", "notification_theme")
				.putExtra("storelink", true));
	}
}
