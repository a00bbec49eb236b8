package com.welveto.configuration;

import android.content.Context;

/** Lets the toggle under the disclaimer store its new state, as any toggle does. */
public class DisclaimerChangeListener extends TogglePreferenceListener {
	DisclaimerChangeListener(final AbstractPreferenceActivity activity, final Context context, final String key) {
		super(activity, key);
	}
}
