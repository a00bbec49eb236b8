package com.welveto;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.welveto.util.DeviceFlags;

/** Reopens the popup when queued notifications are left unseen for the reminder delay. */
public class ReminderReceiver extends BroadcastReceiver {
	private static PendingIntent alarm(final Context context) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Sets the reminder to go off after "reminder_delay" minutes. */
	static void scheduleReminder(final Context context) {
		final long delay = Long.parseLong(DeviceFlags.getPreferences(context).getString("reminder_delay", "5")) * 60000L;
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + delay, alarm(context));
	}

	public static void cancelReminder(final Context context) {
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(context));
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final NotificationQueue queue = NotificationService.getInstance(context).getQueue();
		if (!queue.getItems().isEmpty()) {
			queue.showPopup();
		}
	}
}
