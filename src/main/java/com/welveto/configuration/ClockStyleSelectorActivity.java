/*
 * Lets the user browse clock styles in a pager with an underline indicator. The style names come
 * from a string array; the adapter gets a reference to the pager before it is attached to it. Page
 * changes reach ClockStylePageListener through the indicator, and the screen always opens on the
 * first page.
 */
package com.welveto.configuration;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.welveto.LayoutIds;
import com.welveto.ListResources;
import com.welveto.StringIds;
import com.welveto.ViewIds;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ClockStyleSelectorActivity extends Activity {
	private Context context;
	private JazzyViewPager viewPager;
	private ClockStylePagerAdapter pagerAdapter;
	int currentPage;
	private String[] styleNames;
	private String currentStyle;
	int pageIndex;
	private String defaultStyle;

	@Override
	protected void onCreate(final Bundle bundle) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		super.onCreate(bundle);

		// The activity itself is used as context here, not the application context.
		context = this;
		styleNames = context.getResources().getStringArray(ListResources.clock_styles);
		// The first array entry is the default style, so the array must not be empty.
		defaultStyle = styleNames[0];

		this.setContentView(LayoutIds.clock_style_selector);
		this.setTitle(context.getString(StringIds.clock_style));

		pagerAdapter = new ClockStylePagerAdapter(this);
		viewPager = findViewById(ViewIds.clock_style_pager);
		// The adapter receives the pager before the pager receives the adapter.
		pagerAdapter.setPager(viewPager);
		viewPager.setAdapter(pagerAdapter);

		final UnderlinePageIndicator indicator = findViewById(ViewIds.clock_style_indicator);

		viewPager.setAnimationCacheEnabled(false);
		indicator.setViewPager(viewPager);

		indicator.setOnPageChangeListener(new ClockStylePageListener(this));

		// The starting style and page are fixed values here, not read from the saved settings.
		currentStyle = "clock1";
		final int startingPage = 0;
		indicator.setCurrentItem(startingPage);

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
