package com.welveto;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.welveto.device.DeviceUtils;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;

import java.util.Calendar;

/**
 * The app's notification listener. It queues what the monitored sources post and shows the popup.
 * It holds the app's one queue, also while the system has not bound it. Within the sleep hours, or
 * in a call with "quiet during calls" on, a notification is still queued, but opens no popup and
 * makes no sound or vibration: it shows when the popup next opens.
 */
public class NotificationService extends NotificationListenerService {
	private static NotificationService instance;
	private NotificationQueue queue;
	private boolean running;

	/** The service that holds the queue: the running one, or else a holder of the saved queue. */
	public static NotificationService getInstance(final Context context) {
		final Context app = context.getApplicationContext();
		if (instance == null || instance.queue.context != app) {
			instance = new NotificationService();
			instance.queue = new NotificationQueue(app);
		}
		return instance;
	}

	public NotificationQueue getQueue() {
		return queue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		queue = getInstance(this).queue;
		running = true;
		instance = this;
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	/** Takes the notification off the status bar, where the system lets this service do it. */
	public void cancel(final NotificationSource source) {
		if (running && source.getKey() != null) {
			cancelNotification(source.getKey());
		}
	}

	/**
	 * A notification from a source whose switch is on, and that holds the source's filter text if
	 * it has one, is queued and saved, the popup shows it (with "lock screen only", only while the
	 * screen is locked), and the sound and vibration settings alert.
	 */
	@Override
	public void onNotificationPosted(final StatusBarNotification sbn) {
		final ThemeConfig config = ThemeResolver.resolve(this, sbn.getPackageName());
		if (!config.isEnabled()) {
			return;
		}
		final NotificationSource source = NotificationSource.from(sbn);
		if (!config.getFilter().isEmpty()
				&& !(source.getTitle() + " " + source.getMessage()).contains(config.getFilter())) {
			return;
		}
		queue.add(source, config.isGroupNotifications());
		queue.save();
		final SharedPreferences prefs = DeviceFlags.getPreferences(this);
		if (isQuiet(prefs)) {
			return;
		}
		if (prefs.getBoolean("notification_wake", false)) {
			DeviceUtils.wakeScreen(this);
		}
		if (config.isReminder()) {
			ReminderReceiver.scheduleReminder(this, 1);
		}
		if (!prefs.getBoolean("notification_lockscreenonly", false) || DeviceUtils.isScreenLocked(this)) {
			queue.showPopup();
		}
		if (isOn(config.getSoundMode(), prefs, "sound_notification")) {
			final String uri = config.getRingtone().isEmpty() ? PopupSettings.getRingtoneUri(this) : config.getRingtone();
			final Ringtone ringtone = uri.isEmpty() ? null : RingtoneManager.getRingtone(this, Uri.parse(uri));
			if (ringtone != null) {
				ringtone.play();
			}
		}
		if (isOn(config.getVibrationMode(), prefs, "vibration_notification")) {
			final String pattern = config.getVibrationPattern().equals("default")
					? prefs.getString("vibration_pattern", "short") : config.getVibrationPattern();
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(pattern.equals("long") ? new long[] {0, 800}
					: pattern.equals("double") ? new long[] {0, 200, 150, 200} : new long[] {0, 200}, -1);
		}
	}

	/** A source's own mode: 1 on, 0 off, -1 the global switch. */
	private static boolean isOn(final int mode, final SharedPreferences prefs, final String key) {
		return mode == -1 ? prefs.getBoolean(key, false) : mode == 1;
	}

	/** In a call with "quiet during calls" on, or within the sleep hours ("H:M", over midnight too). */
	private boolean isQuiet(final SharedPreferences prefs) {
		if (prefs.getBoolean("notification_disableduringcalls", false)) {
			final int mode = ((AudioManager) getSystemService(AUDIO_SERVICE)).getMode();
			if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
				return true;
			}
		}
		if (!prefs.getBoolean("service_sleep_enable", false)) {
			return false;
		}
		final Calendar now = Calendar.getInstance();
		final int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		try {
			final int start = minutes(prefs.getString("service_sleep_start", "2:0"));
			final int end = minutes(prefs.getString("service_sleep_end", "5:0"));
			return start <= end ? start <= minute && minute < end : start <= minute || minute < end;
		} catch (final RuntimeException e) {
			return false; // A time that is not "H:M" sets no sleep hours.
		}
	}

	private static int minutes(final String time) {
		final String[] parts = time.split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}
}
