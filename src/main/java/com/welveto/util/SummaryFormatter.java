package com.welveto.util;

/** Formats stored "H:M" times as summaries. */
public final class SummaryFormatter {
	private SummaryFormatter() {
	}

	/**
	 * "H:M" becomes zero-padded "HH:MM", so "7:5" shows as "07:05". Anything else is returned as it
	 * is.
	 */
	public static String format(final String value) {
		if (value == null || !value.matches("\\d{1,2}:\\d{1,2}")) {
			return value;
		}
		final String[] parts = value.split(":");
		return String.format("%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
	}
}
