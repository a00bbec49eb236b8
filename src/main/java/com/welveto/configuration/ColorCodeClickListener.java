package com.welveto.configuration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.Preference;
import android.widget.EditText;

import com.welveto.StringIds;

/**
 * Asks for a colour code such as #FF8800, in a field that opens with the stored one. A valid code
 * is stored, by the subclass, and becomes the row's summary; anything else is dropped.
 */
abstract class ColorCodeClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final AbstractPreferenceActivity activity;

	ColorCodeClickListener(final AbstractPreferenceActivity activity) {
		this.activity = activity;
	}

	/** Stores a valid colour code. */
	abstract void store(final String code);

	/** The stored colour code that the field opens with; "" leaves it empty, with the hint. */
	String stored() {
		return "";
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final EditText input = new EditText(activity);
		input.setHint(StringIds.notif_color_hint);
		input.setText(stored());

		new AlertDialog.Builder(activity).setTitle(preference.getTitle()).setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						final String code = input.getText().toString().trim();

						try {
							Color.parseColor(code);
						} catch (final RuntimeException e) {
							// Not a colour code (an empty one throws an index error).
							return;
						}
						store(code);
						preference.setSummary(code);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
		return true;
	}
}
