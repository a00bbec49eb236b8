/*
 * Keeps a colour code in the shared preferences under a key fixed at construction: stored() fills
 * the dialog with the saved code, and store() overwrites it.
 */
package com.welveto.configuration;

import com.welveto.util.DeviceFlags;

/** Stores the entered colour code under a preference key, "notification_customcolorcode" here. */
public class CustomColorClickListener extends ColorCodeClickListener {
	final String key;

	CustomColorClickListener(final NotificationPreferencesActivity activity) {
		// Supplies the default key; the second constructor lets another row reuse the same dialog
		// under its own key.
		this(activity, "notification_customcolorcode");
	}

	CustomColorClickListener(final NotificationPreferencesActivity activity, final String key) {
		super(activity);
		this.key = key;
	}

	@Override
	String stored() {
		// Empty when nothing is saved yet, which leaves the field blank with its hint.
		return DeviceFlags.getPreferences(activity).getString(key, "");
	}

	@Override
	void store(final String code) {
		DeviceFlags.getPreferences(activity).edit().putString(key, code).commit();
	}
}
