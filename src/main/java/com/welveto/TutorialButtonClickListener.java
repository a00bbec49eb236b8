package com.welveto;

import android.view.View;

/** Moves the tutorial to its next page; on the last page it closes the tutorial. */
public class TutorialButtonClickListener implements android.view.View.OnClickListener {
	final TutorialActivity activity;

	TutorialButtonClickListener(final TutorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final int page = activity.viewPager.getCurrentItem();

		if (page < activity.pageCount - 1) {
			activity.viewPager.setCurrentItem(page + 1);
		} else {
			activity.finish();
		}
	}
}
