/*
 * Home-helper settings screen. It inflates the XML, sets the enable checkbox from the stored
 * "homehelper_enable" value, and attaches click or change listeners that get this activity.
 */
package com.welveto.configuration;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.welveto.util.DeviceFlags;

public class HomeHelperPreferencesActivity extends AbstractPreferenceActivity {
	HomeHelper homeHelper;
	Preference launcherPreference;
	CheckBoxPreference enablePreference;
	Preference defaultHomePreference;
	private final int defaultMode = 1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(context.getText(StringIds.home_helper_settings));
		this.addPreferencesFromResource(PreferenceResources.homehelper_preferences);

		launcherPreference = findPreference("homehelper_launcher");
		enablePreference = (CheckBoxPreference) findPreference("homehelper_enable");
		defaultHomePreference = findPreference("homehelper_defaulthome");

		launcherPreference.setOnPreferenceClickListener(new LauncherClickListener(this));
		// The checkbox is set from shared preferences and shows unchecked when the key is absent.
		enablePreference.setChecked(DeviceFlags.getPreferences(context).getBoolean("homehelper_enable", false));
		enablePreference.setOnPreferenceChangeListener(new HomeHelperEnableListener(this));

		// The title is formatted with the app name.
		defaultHomePreference.setTitle(getString(StringIds.home_helper_default_home, getString(StringIds.app_name)));
		defaultHomePreference.setOnPreferenceClickListener(new DefaultHomeClickListener(this));
	}
}
