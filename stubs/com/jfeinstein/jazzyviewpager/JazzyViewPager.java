package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside pager library's JazzyViewPager: a support ViewPager that takes its
 * adapter through a(PagerAdapter) and a transition effect through a(b). ZoomIn shrinks the pages
 * that are sliding out of view.
 */
public class JazzyViewPager extends ViewPager {
	private b effect;

	public JazzyViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(final PagerAdapter adapter) {
		setAdapter(adapter);
	}

	public void a(final b effect) {
		this.effect = effect;
	}

	@Override
	protected void onPageScrolled(final int position, final float offset, final int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (effect == b.ZoomIn && getWidth() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				final View page = getChildAt(i);
				final float distance = Math.min(1f, Math.abs(page.getLeft() - getScrollX()) / (float) getWidth());
				page.setScaleX(1f - distance / 2);
				page.setScaleY(1f - distance / 2);
			}
		}
	}
}
