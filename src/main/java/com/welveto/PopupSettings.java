package com.welveto;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.welveto.util.DeviceFlags;

/** The global settings that the popup and the lockscreen screens read, with their defaults. */
public final class PopupSettings {
	private PopupSettings() {
	}

	private static SharedPreferences prefs(final Context context) {
		return DeviceFlags.getPreferences(context);
	}

	/** The chosen popup theme: a built-in theme name or an installed theme package. */
	public static String getThemeName(final Context context) {
		return prefs(context).getString("notification_theme", "nexus");
	}

	/** When the popup shows: "abovelockscreen", or "none" to keep it off the lock screen. */
	public static String getPopupStyle(final Context context) {
		return prefs(context).getString("notification_popupdisplay", "abovelockscreen");
	}

	public static boolean isContactPictureEnabled(final Context context) {
		return prefs(context).getBoolean("notification_contactpicture", true);
	}

	public static boolean isQuickReplyEnabled(final Context context) {
		return prefs(context).getBoolean("notification_quickreply", true);
	}

	public static String getRingtoneUri(final Context context) {
		return prefs(context).getString("sound_ringtone", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
	}

	public static String getSlider(final Context context) {
		return prefs(context).getString("lockscreen_slider", context.getResources().getStringArray(ListResources.lockscreen_slider_values)[0]);
	}

	public static String getClock(final Context context) {
		return prefs(context).getString("lockscreen_clock", context.getResources().getStringArray(ListResources.clock_styles)[0]);
	}

	public static String getTheme(final Context context) {
		return prefs(context).getString("lockscreen_theme", context.getResources().getStringArray(ListResources.lockscreen_theme_values)[0]);
	}
}
