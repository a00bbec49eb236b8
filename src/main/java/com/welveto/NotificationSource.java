package com.welveto;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * One notification as the popup shows it: who posted it, what it says, when, what opens it, and
 * whether it can be replied to or dismissed.
 */
public class NotificationSource {
	private final String packageName;
	private final String title;
	private final String message;
	private final long time;
	String key;
	PendingIntent contentIntent;
	Icon largeIcon;
	Notification.Action replyAction;
	boolean dismissible = true;

	public NotificationSource(final String packageName, final String title, final String message, final long time) {
		this.packageName = packageName;
		this.title = title;
		this.message = message;
		this.time = time;
	}

	/**
	 * Reads a posted notification. Actions without a reply field make it a ReplyNotification; the
	 * first action with a reply field is what the reply box sends through.
	 */
	static NotificationSource from(final StatusBarNotification sbn) {
		final Notification notification = sbn.getNotification();
		final Bundle extras = notification.extras;
		final List<ReplyNotification.Action> actions = new ArrayList<ReplyNotification.Action>();
		Notification.Action replyAction = null;
		if (notification.actions != null) {
			for (final Notification.Action action : notification.actions) {
				if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
					if (replyAction == null) {
						replyAction = action;
					}
				} else {
					actions.add(new ReplyNotification.Action(action.title, action.actionIntent));
				}
			}
		}
		final String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
		final String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
		final NotificationSource source = actions.isEmpty()
				? new NotificationSource(sbn.getPackageName(), title, text, sbn.getPostTime())
				: new ReplyNotification(sbn.getPackageName(), title, text, sbn.getPostTime(),
						actions.toArray(new ReplyNotification.Action[0]));
		source.key = sbn.getKey();
		source.contentIntent = notification.contentIntent;
		final Object icon = extras.getParcelable(Notification.EXTRA_LARGE_ICON);
		source.largeIcon = icon instanceof Bitmap ? Icon.createWithBitmap((Bitmap) icon) : (Icon) icon;
		source.replyAction = replyAction;
		source.dismissible = sbn.isClearable();
		return source;
	}

	public String getPackageName() {
		return packageName;
	}

	/** The system's key of the posted notification, null for one that was not posted. */
	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public long getTime() {
		return time;
	}

	public Icon getLargeIcon() {
		return largeIcon;
	}

	public boolean canReply() {
		return replyAction != null;
	}

	public boolean hasActions() {
		return false;
	}

	public boolean isDismissible() {
		return dismissible;
	}

	/** Opens what the notification opens, or else the app that posted it. */
	public void open(final Context context) throws PendingIntent.CanceledException {
		if (contentIntent != null) {
			contentIntent.send();
		} else {
			final Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (launch != null) {
				context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}

	/** Sends the text through the notification's reply action. */
	public void reply(final Context context, final String text) throws PendingIntent.CanceledException {
		final Intent intent = new Intent();
		final Bundle results = new Bundle();
		for (final RemoteInput input : replyAction.getRemoteInputs()) {
			results.putCharSequence(input.getResultKey(), text);
		}
		RemoteInput.addResultsToIntent(replyAction.getRemoteInputs(), intent, results);
		replyAction.actionIntent.send(context, 0, intent);
	}
}
