package com.welveto.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.welveto.StringIds;

/**
 * Themes are either built in, listed in the "<setting>_values" and "<setting>_entries" arrays, or
 * installed packages whose name marks them as themes of this app.
 */
public final class ThemeResources {
	private ThemeResources() {
	}

	public static boolean isInstalled(final Context context, final String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** An installed package named like the themes that the theme store search finds. */
	public static boolean isThemePackage(final Context context, final String packageName) {
		final String marker = DeviceFlags.isNotificationToaster(context) ? "notificationtoaster.theme" : "popupnotifications.theme";
		return packageName.contains(marker) && isInstalled(context, packageName);
	}

	/** A context on the theme package's resources, or null when it can't be made. */
	public static Context getThemeContext(final Context context, final String packageName) {
		try {
			return context.createPackageContext(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The theme's drawable of that name, or null when the theme lacks it. */
	public static Drawable getDrawable(final Context themeContext, final String packageName, final String name) {
		final int id = themeContext.getResources().getIdentifier(packageName + ":drawable/" + name, null, null);
		return id != 0 ? themeContext.getResources().getDrawable(id) : null;
	}

	public static String getThemeName(final Context context, final String value) {
		return getSummary(context, "notification_theme", value);
	}

	/**
	 * The label that the setting's list shows for the value: "Default" for "default", the built-in
	 * entry, else the installed package's label, else the value itself.
	 */
	public static String getSummary(final Context context, final String key, final String value) {
		if ("default".equals(value)) {
			return context.getString(StringIds.defaultOption);
		}
		final int valuesId = ResourceLookup.getId(context, key + "_values", "array");
		final int entriesId = ResourceLookup.getId(context, key + "_entries", "array");
		if (valuesId != 0 && entriesId != 0) {
			final String[] values = context.getResources().getStringArray(valuesId);
			final String[] entries = context.getResources().getStringArray(entriesId);
			for (int i = 0; i < values.length; i++) {
				if (values[i].equals(value)) {
					return entries[i];
				}
			}
		}
		final PackageManager pm = context.getPackageManager();
		try {
			final ApplicationInfo info = pm.getApplicationInfo(value, 0);
			return info.loadLabel(pm).toString();
		} catch (final PackageManager.NameNotFoundException e) {
			return value;
		}
	}
}
