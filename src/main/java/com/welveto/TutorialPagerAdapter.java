/*
 * Builds tutorial pages on demand for the ViewPager. Each page is inflated from the tutorial_page
 * layout, filled from TutorialActivity's per-position image, title and text lookups, and added to
 * the container, and the page view itself is the key the pager tracks.
 */
package com.welveto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One tutorial page for each entry of tutorial_pages: its image, title and text. */
public class TutorialPagerAdapter extends android.support.v4.view.PagerAdapter {
	final TutorialActivity activity;

	TutorialPagerAdapter(final TutorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The same count that the button and page listeners compare against, so all three agree on
		// which page is last.
		return activity.pageCount;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated with attachToRoot false so that the explicit addView below attaches it exactly
		// once.
		final View page = activity.getLayoutInflater().inflate(LayoutIds.tutorial_page, container, false);

		((ImageView) page.findViewById(ViewIds.tutorial_page_image)).setImageResource(TutorialActivity.getPageImage(activity, position));
		((TextView) page.findViewById(ViewIds.tutorial_page_title)).setText(TutorialActivity.getPageTitle(activity, position));
		((TextView) page.findViewById(ViewIds.tutorial_page_text)).setText(TutorialActivity.getPageText(activity, position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Holds because instantiateItem returns the page view itself as its key.
		return view == object;
	}
}
