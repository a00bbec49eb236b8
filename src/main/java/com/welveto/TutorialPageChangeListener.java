/*
 * Listens to the tutorial pager and relabels the button on each page selection; the scroll
 * callbacks do nothing.
 */
package com.welveto;

import android.widget.Button;

/** Keeps the tutorial button's label right: Next, or Done on the last page. */
public class TutorialPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final TutorialActivity activity;
	final Button button;

	TutorialPageChangeListener(final TutorialActivity activity, final Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// pageCount - 1 is the last index: with 4 pages, position 3 gets Done and positions 0 to 2
		// get Next. Selection by swipe and by the button's setCurrentItem both arrive here.
		button.setText(position == activity.pageCount - 1 ? StringIds.tutorial_done : StringIds.tutorial_next);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
