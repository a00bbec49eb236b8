package com.welveto;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.welveto.util.DeviceFlags;

/**
 * Reopens the popup when queued notifications are left unseen for the reminder delay, as many times
 * as "reminder_times" says.
 */
public class ReminderReceiver extends BroadcastReceiver {
	private static final String COUNT = "count";

	/** The alarm of the given reminder, counted from 1; the count plays no part in cancelling. */
	private static PendingIntent alarm(final Context context, final int count) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class).putExtra(COUNT, count),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Sets the reminder, the first one or a repeat, to go off after "reminder_delay" minutes. */
	static void scheduleReminder(final Context context, final int count) {
		final long delay = Long.parseLong(DeviceFlags.getPreferences(context).getString("reminder_delay", "5")) * 60000L;
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + delay, alarm(context, count));
	}

	public static void cancelReminder(final Context context) {
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(context, 1));
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final NotificationQueue queue = NotificationService.getInstance(context).getQueue();
		if (!queue.getItems().isEmpty()) {
			queue.showPopup();
			// "reminder_times" reminders in all; "0" repeats them until the popup is closed.
			final int count = intent.getIntExtra(COUNT, 1);
			final int times = Integer.parseInt(DeviceFlags.getPreferences(context).getString("reminder_times", "1"));
			if (times == 0 || count < times) {
				scheduleReminder(context, count + 1);
			}
		}
	}
}
