package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Stand-in for the outside library's CirclePageIndicator: a dot a page, the current one filled. */
public class CirclePageIndicator extends PageIndicator {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final int count = count();
		final float radius = getHeight() / 4f;
		final float left = getWidth() / 2f - (count - 1) * radius * 1.5f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == page ? 0xFFFFFFFF : 0x80FFFFFF);
			canvas.drawCircle(left + i * radius * 3, getHeight() / 2f, radius, paint);
		}
	}
}
