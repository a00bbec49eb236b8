package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside pager library's JazzyViewPager: a support ViewPager that takes a
 * transition effect. ZoomIn shrinks the pages that are sliding out of view.
 */
public class JazzyViewPager extends ViewPager {
	/** The transition effects: the one the app uses. */
	public enum TransitionEffect {
		ZoomIn
	}

	private TransitionEffect effect;

	public JazzyViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(final TransitionEffect effect) {
		this.effect = effect;
	}

	@Override
	protected void onPageScrolled(final int position, final float offset, final int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (effect == TransitionEffect.ZoomIn && getWidth() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				final View page = getChildAt(i);
				final float distance = Math.min(1f, Math.abs(page.getLeft() - getScrollX()) / (float) getWidth());
				page.setScaleX(1f - distance / 2);
				page.setScaleY(1f - distance / 2);
			}
		}
	}
}
