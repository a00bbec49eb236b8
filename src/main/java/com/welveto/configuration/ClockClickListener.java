/*
 * Builds an explicit intent to the clock style selector activity and hands it to
 * IntentClickListener.
 */
package com.welveto.configuration;

import android.content.Intent;

/** Opens the clock style selector. */
public class ClockClickListener extends IntentClickListener {
	ClockClickListener(final LockscreenPreferencesActivity activity) {
		super(activity, new Intent(activity, ClockStyleSelectorActivity.class));
	}
}
