/*
 * Feeds the accent preference's dialog list: the preference's entries give the count and the
 * labels, and each entry value picks a colour resource by name.
 */
package com.welveto.configuration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveto.LayoutIds;
import com.welveto.ViewIds;
import com.welveto.util.ResourceLookup;

/** The accent dialog's rows: each entry of the list beside a swatch of its colour "accent_<value>". */
public class AccentListAdapter extends android.widget.BaseAdapter {
	final AccentListPreference preference;

	AccentListAdapter(final AccentListPreference preference) {
		this.preference = preference;
	}

	@Override
	public int getCount() {
		return preference.getEntries().length;
	}

	@Override
	public Object getItem(final int position) {
		return preference.getEntries()[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Reuses a recycled row when the list offers one; otherwise it inflates a fresh row that
		// is not attached to the parent.
		final View row = convertView != null ? convertView
				: preference.inflater.inflate(LayoutIds.accent_list_item, parent, false);
		// Looks the colour id up by name, so an entry value of red looks up accent_red; every
		// entry value needs a matching colour resource.
		final int color = ResourceLookup.getColorId(preference.context, "accent_" + preference.getEntryValues()[position]);

		((TextView) row.findViewById(ViewIds.accent_name)).setText(preference.getEntries()[position]);
		row.findViewById(ViewIds.accent_swatch).setBackgroundColor(preference.context.getResources().getColor(color));
		return row;
	}
}
