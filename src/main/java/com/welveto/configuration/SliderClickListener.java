/*
 * Reuses ThemeClickListener.selectorIntent, so the selector stores its choice under
 * "lockscreen_slider", picking among the slider value and entry arrays, under the slider title.
 */
package com.welveto.configuration;

import com.welveto.ListResources;
import com.welveto.StringIds;

/** Opens the theme selector on the built-in lockscreen sliders. */
public class SliderClickListener extends IntentClickListener {
	SliderClickListener(final LockscreenPreferencesActivity activity) {
		super(activity, ThemeClickListener.selectorIntent(activity, "lockscreen_slider", ListResources.lockscreen_slider_values,
				ListResources.lockscreen_slider_entries, StringIds.lockscreen_slider_title));
	}
}
