package com.welveto.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.welveto.NotificationService;
import com.welveto.NotificationSource;

/** The device's lock state, the status bar's notifications and the screen wake lock. */
public final class DeviceUtils {
	/** How long the screen stays on for a notification, unless everything is dismissed before. */
	private static final long WAKE_MILLIS = 15000;
	private static PowerManager.WakeLock wakeLock;

	private DeviceUtils() {
	}

	public static boolean isScreenLocked(final Context context) {
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	/** Removes the source's notification from the status bar, through the service when it runs. */
	public static void cancelNotification(final Context context, final NotificationSource source) {
		NotificationService.getInstance(context).cancel(source);
	}

	/** Turns the screen on for a new notification, for WAKE_MILLIS at the most. */
	@SuppressWarnings("deprecation")
	public static void wakeScreen(final Context context) {
		if (wakeLock == null) {
			final PowerManager power = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "welveto:popup");
			wakeLock.setReferenceCounted(false);
		}
		wakeLock.acquire(WAKE_MILLIS);
	}

	/** Lets the screen go off again. */
	public static void onAllDismissed() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
