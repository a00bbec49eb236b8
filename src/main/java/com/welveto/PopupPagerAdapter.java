package com.welveto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.welveto.util.DeviceFlags;

/** The popup's pages: one card a queued notification, in the chosen popup style. */
public class PopupPagerAdapter extends android.support.v4.view.PagerAdapter {
	final PopupActivity activity;

	PopupPagerAdapter(final PopupActivity activity) {
		this.activity = activity;
	}

	/** One page a queued item. */
	@Override
	public int getCount() {
		return PopupActivity.getNotificationItems(activity).size();
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	/** Inflates the item's card (banner or full layout), fills it and adds it to the pager. */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final int layoutId = DeviceFlags.isBannerStyle(activity) ? LayoutIds.popup_item_banner : LayoutIds.popup_item;
		final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, container, false);
		activity.populateLayout(layout, PopupActivity.getNotificationItems(activity).get(position));
		container.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
	}

	/** Every page is made again on a refresh, as items may have gone from any position. */
	@Override
	public int getItemPosition(final Object object) {
		return POSITION_NONE;
	}

	/** Gives the pager the zoom transition between cards. */
	void setPager(final JazzyViewPager pager) {
		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
	}

	/** Redraws the pages after items were removed from (or added to) the queue. */
	void refresh() {
		notifyDataSetChanged();
	}
}
