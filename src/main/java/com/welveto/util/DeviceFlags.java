/*
 * Answers yes or no questions about the running app from three places: boolean config resources
 * for build facts, the product key string for the edition, and the default shared preferences for
 * the notification mode, the popup style and the actions switch. Each mode check and each style
 * check compares one stored string with a fixed name, so at most one mode and one style can be
 * true at a time. Device facts come from the secure setting that lists enabled notification
 * listeners and from PackageManager. Nothing is cached, so every call reads the current value.
 */
package com.welveto.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.welveto.NotificationService;
import com.welveto.R;
import com.welveto.StringIds;

/**
 * What this build, this device and the user's choices allow. Build facts are config values, the
 * notification mode and the popup style are preferences, device facts come from the system.
 */
public final class DeviceFlags {
	/** The vendor screen readers that the TalkBack fix applies to. */
	public static final String GOOGLE_TALKBACK = "com.google.android.marvin.talkback";
	/**
	 * If either this package or GOOGLE_TALKBACK is installed, the screen reader check further down
	 * returns true.
	 */
	public static final String SAMSUNG_TALKBACK = "com.samsung.android.app.talkback";

	private DeviceFlags() {
	}

	/**
	 * These are the same default preferences that the mode, style and actions checks read and that
	 * ThemeResolver stores source settings in, so a write made through them shows up on the next
	 * call.
	 */
	public static SharedPreferences getPreferences(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static boolean config(final Context context, final int id) {
		// Reads a bool resource, so the answer follows the values the build ships for the current
		// configuration.
		return context.getResources().getBoolean(id);
	}

	// Build facts

	public static boolean isLite(final Context context) {
		return config(context, R.bool.lite);
	}

	/** Everything that lite does not offer is locked. */
	public static boolean isLocked(final Context context) {
		return isLite(context);
	}

	public static boolean isBasicBuild(final Context context) {
		return config(context, R.bool.basic_build);
	}

	public static boolean isPreinstalledBuild(final Context context) {
		return config(context, R.bool.preinstalled_build);
	}

	public static boolean hasLockscreen(final Context context) {
		return config(context, R.bool.has_lockscreen);
	}

	public static boolean hasLockscreenPanels(final Context context) {
		return config(context, R.bool.has_lockscreen_panels);
	}

	public static boolean hidesNotifications(final Context context) {
		return config(context, R.bool.hides_notifications);
	}

	public static boolean lacksNotifications(final Context context) {
		return config(context, R.bool.lacks_notifications);
	}

	public static boolean usesAlternateNotificationTitle(final Context context) {
		return config(context, R.bool.alternate_notification_title);
	}

	// Editions, told apart by the product key

	private static boolean isEdition(final Context context, final String key) {
		// The key is the receiver of equals, so only an exact match counts. The three editions
		// exclude one another, and a product key that matches none of them makes all three false.
		return key.equals(context.getString(StringIds.product_key));
	}

	public static boolean isNotificationToaster(final Context context) {
		return isEdition(context, "toaster");
	}

	public static boolean isAlternateEdition(final Context context) {
		return isEdition(context, "alternate");
	}

	public static boolean isExtendedEdition(final Context context) {
		return isEdition(context, "extended");
	}

	// Notification modes, one preference

	private static boolean isMode(final Context context, final String mode) {
		// A missing notification_mode reads as "popup", so on a fresh install isPopupMode is true
		// and the other five are false. A stored value outside the six names makes all six false.
		return mode.equals(getPreferences(context).getString("notification_mode", "popup"));
	}

	public static boolean isBasicMode(final Context context) {
		return isMode(context, "basic");
	}

	public static boolean isPopupMode(final Context context) {
		return isMode(context, "popup");
	}

	public static boolean isRestrictionMode(final Context context) {
		return isMode(context, "restriction");
	}

	public static boolean isOverlayMode(final Context context) {
		return isMode(context, "overlay");
	}

	public static boolean isAccentMode(final Context context) {
		return isMode(context, "accent");
	}

	public static boolean isMinimalMode(final Context context) {
		return isMode(context, "minimal");
	}

	// Popup layout styles, one preference

	private static boolean isStyle(final Context context, final String style) {
		// A missing notification_bannerdisplay reads as "classic", so isClassicStyle is true until
		// the user picks another style. An unknown stored value makes all five checks false.
		return style.equals(getPreferences(context).getString("notification_bannerdisplay", "classic"));
	}

	public static boolean isClassicStyle(final Context context) {
		return isStyle(context, "classic");
	}

	public static boolean isBannerStyle(final Context context) {
		return isStyle(context, "banner");
	}

	public static boolean isCompactStyle(final Context context) {
		return isStyle(context, "compact");
	}

	public static boolean isExpandedStyle(final Context context) {
		return isStyle(context, "expanded");
	}

	public static boolean isStockStyle(final Context context) {
		return isStyle(context, "stock");
	}

	public static boolean areActionsEnabled(final Context context) {
		// This stays off unless true has been stored under notification_actions.
		return getPreferences(context).getBoolean("notification_actions", false);
	}

	// Device facts

	/** True while NotificationService is among the system's enabled notification listeners. */
	public static boolean isServiceEnabled(final Context context) {
		// The setting holds flattened component names joined by ':', for example
		// "a/.B:pkg/pkg.Service". It is null when the setting is unset, and that case falls
		// through to false.
		final String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
		// This is built in the same package/class form as the setting's entries, so a plain string
		// comparison can match it.
		final String service = new ComponentName(context, NotificationService.class).flattenToString();
		if (listeners != null) {
			// Splitting on ':' and comparing whole entries means a longer entry that only contains
			// this service's name does not count as a match.
			for (final String listener : listeners.split(":")) {
				if (service.equals(listener)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The fix applies where a vendor screen reader is installed. */
	public static boolean isTalkBackFixAvailable(final Context context) {
		// The || short-circuits, so the second package is looked up only when the first is
		// missing.
		return ThemeResources.isInstalled(context, GOOGLE_TALKBACK)
				|| ThemeResources.isInstalled(context, SAMSUNG_TALKBACK);
	}

	/** The package's icon, or null when the package is not installed. */
	public static Drawable getAppIcon(final Context context, final String packageName) {
		try {
			// Only NameNotFoundException becomes null, so callers must handle null for packages
			// that are not installed.
			return context.getPackageManager().getApplicationIcon(packageName);
		} catch (final PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
