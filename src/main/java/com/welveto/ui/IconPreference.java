package com.welveto.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/** A settings row that shows an icon beside its title. */
public class IconPreference extends Preference {
	public IconPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
