package com.welveto;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The live list of queued notifications that the popup pages through. NotificationService holds
 * the one queue of the app.
 * <ul>
 * <li>getItems: the list itself; changes to it stay in memory until save.</li>
 * <li>save: writes the list to a preferences file of its own, where it outlives the process and
 * is apart from the settings that backup, restore and reset take. Only a new process loads it: a
 * loaded item keeps its texts and count; opening it opens the app that posted it.</li>
 * <li>clear: empties the list.</li>
 * <li>reset: ends the popup's turn; the live items stay as they are, with their actions, reply
 * and content intents.</li>
 * <li>onPopupClosed: the popup no longer shows (closed, or left with Home), so the next
 * notification or reminder starts it, which brings the one popup to the front.</li>
 * </ul>
 */
public class NotificationQueue {
	private static final String KEY = "notification_queue";
	final Context context;
	private List<NotificationItem> items;
	private boolean popupShowing;

	NotificationQueue(final Context context) {
		this.context = context;
	}

	public List<NotificationItem> getItems() {
		if (items == null) {
			items = load();
		}
		return items;
	}

	/**
	 * Queues the notification; a grouping source's newer notification raises its item's count, and
	 * one posted again under its key replaces its own item, in its place.
	 */
	public void add(final NotificationSource source, final boolean group) {
		for (final NotificationItem item : getItems()) {
			if (source.getKey() != null && source.getKey().equals(item.getSource().getKey())) {
				items.set(items.indexOf(item), new NotificationItem(source, item.getCount()));
				return;
			}
			if (group && item.getSource().getPackageName().equals(source.getPackageName())) {
				item.group(source);
				return;
			}
		}
		getItems().add(new NotificationItem(source));
	}

	/** Shows the queue: opens the popup, or adds the new pages to the one that shows. */
	public void showPopup() {
		final PopupActivity popup = PopupActivity.getInstance();
		if (!popupShowing) {
			popupShowing = true;
			context.startActivity(new Intent(context, PopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (popup != null) {
			popup.updateIndicator();
		}
	}

	public void save() {
		final JSONArray array = new JSONArray();
		try {
			for (final NotificationItem item : getItems()) {
				final NotificationSource source = item.getSource();
				array.put(new JSONObject().put("package", source.getPackageName()).put("title", source.getTitle())
						.put("message", source.getMessage()).put("time", source.getTime())
						.put("key", source.getKey()).put("count", item.getCount()));
			}
		} catch (final JSONException e) {
			throw new IllegalStateException(e);
		}
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, array.toString()).commit();
	}

	private List<NotificationItem> load() {
		final List<NotificationItem> loaded = new ArrayList<NotificationItem>();
		try {
			final JSONArray array = new JSONArray(context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				final JSONObject o = array.getJSONObject(i);
				final NotificationSource source = new NotificationSource(o.getString("package"), o.getString("title"),
						o.getString("message"), o.getLong("time"));
				source.key = o.optString("key", null);
				loaded.add(new NotificationItem(source, o.getInt("count")));
			}
		} catch (final JSONException e) {
			// A damaged saved copy is dropped.
		}
		return loaded;
	}

	public void clear() {
		getItems().clear();
	}

	public void reset() {
	}

	public void onPopupClosed() {
		popupShowing = false;
	}
}
