/*
 * Builds an explicit intent from the lockscreen screen to the lockscreen icons activity and hands
 * it to IntentClickListener.
 */
package com.welveto.configuration;

import android.content.Intent;

/** Opens the lockscreen icons screen. */
public class BatteryClickListener extends IntentClickListener {
	BatteryClickListener(final LockscreenPreferencesActivity activity) {
		super(activity, new Intent(activity, LockscreenIconsPreferencesActivity.class));
	}
}
