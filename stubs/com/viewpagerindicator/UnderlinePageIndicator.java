package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Stand-in for the outside library's UnderlinePageIndicator: a bar under the current page. */
public class UnderlinePageIndicator extends PageIndicator {
	private final Paint paint = new Paint();

	public UnderlinePageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF33B5E5);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final int count = count();
		if (count > 0) {
			final float width = getWidth() / (float) count;
			final float left = (page + offset) * width;
			canvas.drawRect(left, 0, left + width, getHeight(), paint);
		}
	}
}
