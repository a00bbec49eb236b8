/*
 * Provides the selector's pages from the clock_styles string array. The count is the array's
 * length, and each position's value names the drawable to show, found through ResourceLookup.
 */
package com.welveto.configuration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welveto.ListResources;
import com.welveto.LayoutIds;
import com.welveto.util.ResourceLookup;

/** One page per clock style, showing the style's preview drawable (named as its value). */
public class ClockStylePagerAdapter extends android.support.v4.view.PagerAdapter {
	final ClockStyleSelectorActivity activity;
	/**
	 * Used only as the inflation parent in instantiateItem; it is null until setPager is called.
	 */
	com.jfeinstein.jazzyviewpager.JazzyViewPager pager;

	ClockStylePagerAdapter(final ClockStyleSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.getResources().getStringArray(ListResources.clock_styles).length;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Holds because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated against the pager for its layout parameters but not attached; addView below
		// attaches it to the container.
		final ImageView page = (ImageView) LayoutInflater.from(activity).inflate(LayoutIds.clock_style_page, pager, false);
		// Reads the array again on every call; position must be below getCount.
		final String style = activity.getResources().getStringArray(ListResources.clock_styles)[position];
		page.setImageResource(ResourceLookup.getDrawableId(activity, style));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
	}

	/** Takes the pager that shows these pages; the pages are inflated against it. */
	void setPager(final com.jfeinstein.jazzyviewpager.JazzyViewPager pager) {
		this.pager = pager;
	}
}
