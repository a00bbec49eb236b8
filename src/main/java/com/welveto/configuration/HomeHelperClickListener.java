/*
 * Builds an explicit intent from the lockscreen screen to the home helper activity and hands it to
 * IntentClickListener.
 */
package com.welveto.configuration;

import android.content.Intent;

/** Opens the home helper screen. */
public class HomeHelperClickListener extends IntentClickListener {
	HomeHelperClickListener(final LockscreenPreferencesActivity activity) {
		super(activity, new Intent(activity, HomeHelperPreferencesActivity.class));
	}
}
