package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside page indicator library (shared part of its two indicators): a View that
 * follows a ViewPager, passes its page changes on and draws where it is.
 */
public abstract class PageIndicator extends View implements ViewPager.OnPageChangeListener {
	ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	int page;
	float offset;

	PageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Follows this pager. */
	public void a(final ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		page = pager.getCurrentItem();
		invalidate();
	}

	/** Passes the pager's page changes on to this listener. */
	public void a(final ViewPager.OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	/** Redraws after the pager's page count changed. */
	public void a() {
		invalidate();
	}

	/** Moves the pager to this page. */
	public void c(final int item) {
		pager.setCurrentItem(item);
		page = pager.getCurrentItem();
		invalidate();
	}

	int count() {
		return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		page = position;
		offset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(final int position) {
		page = position;
		offset = 0;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
