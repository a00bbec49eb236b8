package com.welveto;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.welveto.device.DeviceUtils;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;

/**
 * The app's notification listener. It queues what the monitored sources post and shows the popup.
 * It holds the app's one queue, also while the system has not bound it.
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
	 * it has one, is queued and saved, and the popup shows it.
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
		if (DeviceFlags.getPreferences(this).getBoolean("notification_wake", false)) {
			DeviceUtils.wakeScreen(this);
		}
		if (config.isReminder()) {
			ReminderReceiver.scheduleReminder(this);
		}
		queue.showPopup();
	}
}
