/*
 * Serves ThemeSelectorActivity's pager. Each page is inflated fresh in instantiateItem from
 * themeLabels and themeValues at that position and is removed again in destroyItem. The page view
 * itself is the key object. attachPager must run before pages are built, because inflation uses
 * the pager as parent.
 */
package com.welveto.configuration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welveto.LayoutIds;
import com.welveto.ViewIds;
import com.welveto.util.ResourceLookup;
import com.welveto.util.ThemeResources;

/** One page per theme of the selector: its preview, with its label above or below as titlePosition says. */
public class ThemePagerAdapter extends android.support.v4.view.PagerAdapter {
	final ThemeSelectorActivity activity;
	com.jfeinstein.jazzyviewpager.JazzyViewPager pager;

	ThemePagerAdapter(final ThemeSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.themeCount;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// instantiateItem returns the page view itself, so comparing identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// attachToRoot is false, so the page is added to container by hand below; pager only
		// supplies layout parameters.
		final View page = LayoutInflater.from(activity).inflate(LayoutIds.theme_selector_page, pager, false);
		// Only titlePosition "top" fills the upper label; any other value, null included, uses the
		// lower one.
		final TextView label = page.findViewById("top".equals(activity.titlePosition) ? ViewIds.themeTitleTop : ViewIds.themeTitleBottom);
		label.setText(activity.themeLabels.get(position).toString());
		label.setVisibility(View.VISIBLE);
		((ImageView) page.findViewById(ViewIds.themePreview)).setImageDrawable(getPreview(activity.themeValues.get(position).toString()));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
	}

	/** The built-in preview_<value> placeholder, else the installed theme's own "preview", else null. */
	private Drawable getPreview(final String value) {
		// For value "dark" the name looked up is "preview_dark"; an id of 0 means no such built-in
		// drawable.
		final int id = ResourceLookup.getDrawableId(activity, "preview_" + value);
		if (id != 0) {
			return activity.getResources().getDrawable(id);
		}
		final Context themeContext = ThemeResources.getThemeContext(activity, value);
		// A theme whose context cannot be found gets no preview, so the image stays empty.
		return themeContext != null ? ThemeResources.getDrawable(themeContext, value, "preview") : null;
	}

	/** Takes the pager that shows these pages; the pages are inflated against it. */
	void attachPager(final com.jfeinstein.jazzyviewpager.JazzyViewPager pager) {
		this.pager = pager;
	}
}
