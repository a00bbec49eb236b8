/*
 * Shows a swipeable tutorial whose pages are listed in a string array. For each page position, the
 * static helpers build resource names from that page's array entry and the product key, then look
 * up the page's title, text and image. When the device flag reports lite, they try a lite-specific
 * name first and fall back to the plain name if the lookup returns 0. onCreate fills titles and
 * pageCount before it attaches the adapter and listeners, because the helpers index titles and
 * compare positions against pageCount. Placeholder resource values are replaced by formatted
 * defaults.
 */
package com.welveto;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ResourceLookup;
import com.viewpagerindicator.UnderlinePageIndicator;

public class TutorialActivity extends Activity {
	/**
	 * Pager shared with the page-change listener and button listener, which receive this activity.
	 */
	JazzyViewPager viewPager;
	/**
	 * Number of tutorial pages, equal to titles.length; the last index, pageCount - 1, is the page
	 * that gets the upgrade image in lite mode.
	 */
	int pageCount;
	String[] titles;

	/**
	 * The resource name is entry + "_" + product key + "_title", with "_lite" appended first in
	 * lite mode; for entry a and key k that is a_k_title_lite, then a_k_title. Returns the empty
	 * string when no such resource exists, and position must be a valid index into titles.
	 */
	static String getPageTitle(final TutorialActivity activity, final int position) {
		String title = "";
		if (DeviceFlags.isLite(activity.getApplicationContext())) {
			final int liteId = ResourceLookup.getStringId(activity.getApplicationContext(),
					activity.titles[position] + "_" + activity.getString(StringIds.product_key)
							+ "_title_lite");
			if (liteId != 0) {
				title = activity.getString(liteId);
			} else {
				final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
						activity.titles[position] + "_" + activity.getString(StringIds.product_key)
								+ "_title");
				if (id != 0) {
					title = activity.getString(id);
				}
			}
		} else {
			final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
					activity.titles[position] + "_" + activity.getString(StringIds.product_key)
							+ "_title");
			if (id != 0) {
				title = activity.getString(id);
			}
		}

		// A resource whose value is the placeholder "[defaulttitle]" becomes the default tutorial
		// title formatted with the app name; any other value, including "", is returned unchanged.
		return title.equals("[defaulttitle]")
				? activity.getString(StringIds.tutorial_default_title,
						activity.getString(StringIds.app_name))
				: title;
	}

	static int getPageImage(final TutorialActivity activity, final int position) {
		int image;
		// Because || short-circuits, the "_lite" drawable is only looked up in lite mode; a
		// non-lite device, or a lookup that returns 0, goes to the plain entry name.
		if (!DeviceFlags.isLite(activity.getApplicationContext())
				|| (image = ResourceLookup.getDrawableId(activity.getApplicationContext(),
						activity.titles[position] + "_lite")) == 0) {
			image = ResourceLookup.getDrawableId(activity.getApplicationContext(), activity.titles[position]);
		}

		// In the lite version the last page shows the upgrade image
		return DeviceFlags.isLite(activity) && position == activity.pageCount - 1
				? ResourceLookup.getDrawableId(activity.getApplicationContext(), "upgrade")
				: image;
	}

	/**
	 * Looks up text the same way as the title, using the "_text" and "_text_lite" suffixes, then
	 * resolves placeholder values.
	 */
	static String getPageText(final TutorialActivity activity, final int position) {
		String text = "";
		if (DeviceFlags.isLite(activity.getApplicationContext())) {
			final int liteId = ResourceLookup.getStringId(activity.getApplicationContext(),
					activity.titles[position] + "_" + activity.getString(StringIds.product_key)
							+ "_text_lite");
			if (liteId != 0) {
				text = activity.getString(liteId);
			} else {
				final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
						activity.titles[position] + "_" + activity.getString(StringIds.product_key)
								+ "_text");
				if (id != 0) {
					text = activity.getString(id);
				}
			}
		} else {
			final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
					activity.titles[position] + "_" + activity.getString(StringIds.product_key)
							+ "_text");
			if (id != 0) {
				text = activity.getString(id);
			}
		}

		// Three placeholders are recognised. For "[defaultdescription]" and "[upgrade]", the
		// replacement comes from a per-product resource; if that lookup returns 0, the placeholder
		// string itself is returned.
		if (text.equals("[defaultdescription]")) {
			final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
					"about_description_" + activity.getString(StringIds.product_key));
			if (id != 0) {
				text = activity.getString(id);
			}
		} else if (text.equals("[defaultaccessibility]")) {
			text = activity.getString(StringIds.tutorial_default_accessibility,
					activity.getString(StringIds.app_name));
		} else if (text.equals("[upgrade]")) {
			final int id = ResourceLookup.getStringId(activity.getApplicationContext(),
					"upgrade_" + activity.getString(StringIds.product_key));
			if (id != 0) {
				text = activity.getString(id);
			}
		}

		return text;
	}

	@Override
	public void onCreate(Bundle saved) {
		// Turns on the action bar's up arrow on ICS and later; pressing it is handled in
		// onOptionsItemSelected.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		super.onCreate(saved);
		setContentView(LayoutIds.tutorial);
		setTitle(getString(StringIds.tutorial_title));

		// On Jelly Bean and later, CHANGING transitions animate size changes of the root layout's
		// children, not just views being added or removed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			RelativeLayout root = findViewById(ViewIds.tutorial_root);
			root.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
		}

		// titles and pageCount must be set here, before the adapter and listeners that read them
		// are created.
		titles = getResources().getStringArray(ListResources.tutorial_pages);
		pageCount = titles.length;
		final Button nextButton = findViewById(ViewIds.tutorial_button);
		nextButton.setOnClickListener(new TutorialButtonClickListener(this));

		viewPager = findViewById(ViewIds.tutorial_pager);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);

		viewPager.setAdapter(new TutorialPagerAdapter(this));
		final UnderlinePageIndicator titleIndicator = findViewById(ViewIds.tutorial_indicator);
		titleIndicator.setViewPager(viewPager);
		// The listener goes on the indicator, because the indicator attaches itself to the pager
		// in setViewPager and forwards page events to this listener.
		titleIndicator.setOnPageChangeListener(new TutorialPageChangeListener(this, nextButton));

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow closes the tutorial; the item is still passed to the superclass.
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
