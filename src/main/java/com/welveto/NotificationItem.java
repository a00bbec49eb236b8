package com.welveto;

/** A queued notification, and how many notifications of a grouping source it stands for. */
public class NotificationItem {
	private NotificationSource source;
	private int count = 1;

	public NotificationItem(final NotificationSource source) {
		this.source = source;
	}

	public NotificationItem(final NotificationSource source, final int count) {
		this.source = source;
		this.count = count;
	}

	public NotificationSource getSource() {
		return source;
	}

	public int getCount() {
		return count;
	}

	/** A newer notification of the same grouping source takes this item's place. */
	void group(final NotificationSource newer) {
		source = newer;
		count++;
	}
}
