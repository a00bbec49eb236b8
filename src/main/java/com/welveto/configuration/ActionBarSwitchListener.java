/*
 * Writes the settings screen's action-bar switch state straight to the activity's shared
 * preferences each time it flips.
 */
package com.welveto.configuration;

import android.widget.CompoundButton;

/** Stores the action-bar switch's state as "settings_lockscreen_enable". */
public class ActionBarSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final SettingsPreferencesActivity activity;

	ActionBarSwitchListener(final SettingsPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean checked) {
		// commit writes synchronously, so the value is saved before the callback returns.
		activity.preferences.edit().putBoolean("settings_lockscreen_enable", checked).commit();
	}
}
