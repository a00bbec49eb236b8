package com.welveto;

import android.app.PendingIntent;

/** A notification that carries actions of its own, such as "Mark as read". */
public class ReplyNotification extends NotificationSource {
	private final Action[] actions;

	public ReplyNotification(final String packageName, final String title, final String message, final long time,
			final Action[] actions) {
		super(packageName, title, message, time);
		this.actions = actions;
	}

	@Override
	public boolean hasActions() {
		return true;
	}

	public Action[] getActions() {
		return actions;
	}

	/** One of the notification's buttons. */
	public static class Action {
		private final CharSequence label;
		private final PendingIntent intent;

		public Action(final CharSequence label, final PendingIntent intent) {
			this.label = label;
			this.intent = intent;
		}

		public CharSequence getLabel() {
			return label;
		}

		public void fire() throws PendingIntent.CanceledException {
			intent.send();
		}
	}
}
