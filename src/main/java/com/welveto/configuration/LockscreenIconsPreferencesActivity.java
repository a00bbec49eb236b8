/*
 * Lockscreen status-icon settings: four toggles, each disabled in lite mode.
 */
package com.welveto.configuration;

import android.os.Bundle;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;

public class LockscreenIconsPreferencesActivity extends AbstractPreferenceActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(context.getText(StringIds.lockscreen_icons_settings));
		this.addPreferencesFromResource(PreferenceResources.lockscreen_icons_preferences);

		bindToggle("lockscreen_icons_signal", false);
		bindToggle("lockscreen_icons_battery", false);
		bindToggle("lockscreen_icons_battery_percentage", false);
		bindToggle("lockscreen_icons_wifi", false);
	}
}
