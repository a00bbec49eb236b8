/*
 * Saves the clock style the moment a page is selected, so swiping is the choice itself, with no
 * confirm step; the scroll callbacks do nothing.
 */
package com.welveto.configuration;

import com.welveto.ListResources;
import com.welveto.util.DeviceFlags;

/** Stores the clock style on the page shown as "lockscreen_clock". */
public class ClockStylePageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ClockStyleSelectorActivity activity;

	ClockStylePageListener(final ClockStyleSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// The position indexes the same clock_styles array that the pager adapter uses, so page 2
		// stores the array's third value.
		final String style = activity.getResources().getStringArray(ListResources.clock_styles)[position];
		DeviceFlags.getPreferences(activity).edit().putString("lockscreen_clock", style).commit();
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
