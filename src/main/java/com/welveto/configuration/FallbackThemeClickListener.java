package com.welveto.configuration;

/** Opens the theme selector, as EnabledThemeClickListener does. */
public class FallbackThemeClickListener extends EnabledThemeClickListener {

	FallbackThemeClickListener(final NotificationPreferencesActivity activity) {
		super(activity);
	}
}
