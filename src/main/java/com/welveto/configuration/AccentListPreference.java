/*
 * A list preference whose dialog is filled from a custom adapter built around this preference. The
 * preference is passed as the dialog's click listener, so picks go through ListPreference's own
 * handling. super.onPrepareDialogBuilder still runs afterwards.
 */
package com.welveto.configuration;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class AccentListPreference extends ListPreference {
	LayoutInflater inflater;
	Context context;

	public AccentListPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Gets the layout inflater once, at construction.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
		final AccentListAdapter gridAdapter = new AccentListAdapter(this);

		builder.setAdapter(gridAdapter, this);
		super.onPrepareDialogBuilder(builder);
	}
}
