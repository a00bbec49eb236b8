package com.welveto.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times for the popup. */
public final class TextFormatter {
	private TextFormatter() {
	}

	/** The time of day, on the 12 or 24 hour clock that the "lockscreen_timeformat" list chose. */
	public static String formatTime(final Context context, final long time) {
		final boolean twentyFour = "24".equals(DeviceFlags.getPreferences(context).getString("lockscreen_timeformat", "12"));
		return new SimpleDateFormat(twentyFour ? "HH:mm" : "h:mm a", Locale.getDefault()).format(new Date(time));
	}
}
