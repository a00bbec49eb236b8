package com.welveto.configuration;

import com.welveto.R;

/** Opens the theme selector on the built-in lockscreen sliders. */
public class SliderClickListener extends IntentClickListener {
	SliderClickListener(final LockscreenPreferencesActivity activity) {
		super(activity, ThemeClickListener.selectorIntent(activity, "lockscreen_slider", R.array.lockscreen_slider_values,
				R.array.lockscreen_slider_entries, R.string.lockscreen_slider_title));
	}
}
