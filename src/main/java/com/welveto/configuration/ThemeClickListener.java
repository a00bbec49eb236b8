package com.welveto.configuration;

import android.app.Activity;
import android.content.Intent;

import com.welveto.ListResources;
import com.welveto.StringIds;

/**
 * Opens the theme selector: on a source's settings screen for that source's notification theme,
 * elsewhere on the built-in lockscreen themes.
 */
public class ThemeClickListener extends IntentClickListener {
	ThemeClickListener(final AbstractPreferenceActivity activity) {
		super(activity, activity instanceof MonitoringSettingsActivity
				? new Intent(activity, ThemeSelectorActivity.class).putExtra("storelink", true)
						.putExtra("package", ((MonitoringSettingsActivity) activity).packageName)
				: selectorIntent(activity, "lockscreen_theme", ListResources.lockscreen_theme_values,
						ListResources.lockscreen_theme_entries, StringIds.lockscreen_theme_title));
	}

	/** The theme selector, with its store link, storing the setting's choice among these built-ins. */
	static Intent selectorIntent(final Activity activity, final String setting, final int values, final int entries,
			final int title) {
		return new Intent(activity, ThemeSelectorActivity.class).putExtra("storelink", true)
				.putExtra("setting", setting).putExtra("theme_resource", values)
				.putExtra("theme_names_resource", entries).putExtra("title", activity.getString(title));
	}
}
