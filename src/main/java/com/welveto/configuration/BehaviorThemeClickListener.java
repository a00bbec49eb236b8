package com.welveto.configuration;

/** Opens the theme selector, as EnabledThemeClickListener does. */
public class BehaviorThemeClickListener extends EnabledThemeClickListener {

	BehaviorThemeClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
