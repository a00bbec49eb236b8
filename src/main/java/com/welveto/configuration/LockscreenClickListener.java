/*
 * IntentClickListener starts LockscreenPreferencesActivity on each click and reports the click
 * handled.
 */
package com.welveto.configuration;

/** Opens the lockscreen settings. */
public class LockscreenClickListener extends IntentClickListener {
	LockscreenClickListener(final SettingsPreferencesActivity activity) {
		super(activity, LockscreenPreferencesActivity.class);
	}
}
