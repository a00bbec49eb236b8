/*
 * The click only passes its activity to LockscreenPreferencesActivity.chooseWallpaperImage and
 * reports the click handled; the picking and storing happen there.
 */
package com.welveto.configuration;

import android.preference.Preference;

/** Asks for the image that becomes the lockscreen wallpaper. */
public class WallpaperClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final LockscreenPreferencesActivity activity;

	WallpaperClickListener(final LockscreenPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		LockscreenPreferencesActivity.chooseWallpaperImage(activity);
		return true;
	}
}
