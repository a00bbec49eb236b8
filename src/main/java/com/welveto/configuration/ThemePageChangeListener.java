/*
 * Stores a theme each time the selector's pager settles on a new page; scroll callbacks do
 * nothing.
 */
package com.welveto.configuration;

import android.text.TextUtils;

import com.welveto.ThemeConfig;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;

/** Stores the theme on the page shown: in the caller package's ThemeConfig, else under the setting key. */
public class ThemePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ThemeSelectorActivity activity;

	ThemePageChangeListener(final ThemeSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// position indexes themeValues, the same list ThemePagerAdapter uses to build its pages.
		final String theme = activity.themeValues.get(position).toString();
		// With no caller package the value goes under settingKey in the DeviceFlags preferences.
		// Otherwise the caller's ThemeConfig is resolved, changed and saved.
		if (TextUtils.isEmpty(activity.callerPackage)) {
			DeviceFlags.getPreferences(activity).edit().putString(activity.settingKey, theme).commit();
		} else {
			final ThemeConfig config = ThemeResolver.resolve(activity, activity.callerPackage);
			config.setTheme(theme);
			ThemeResolver.save(activity, config);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
