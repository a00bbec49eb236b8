package com.welveto;

import android.content.Context;
import android.content.Intent;

import com.welveto.util.DeviceFlags;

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
 * <li>save: writes the list to the preferences, where it outlives the process.</li>
 * <li>clear: empties the list.</li>
 * <li>reset: forgets the list in memory, so that the next getItems loads the saved copy. A loaded
 * item keeps its texts and count; opening it opens the app that posted it.</li>
 * <li>onPopupClosed: the popup no longer shows, so the next notification opens a new one.</li>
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

	/** Queues the notification; a grouping source's newer notification raises its item's count. */
	public void add(final NotificationSource source, final boolean group) {
		if (group) {
			for (final NotificationItem item : getItems()) {
				if (item.getSource().getPackageName().equals(source.getPackageName())) {
					item.group(source);
					return;
				}
			}
		}
		getItems().add(new NotificationItem(source));
	}

	/** Shows the queue: opens the popup, or adds the new pages to the one that shows. */
	public void showPopup() {
		final PopupActivity popup = PopupActivity.getInstance();
		if (popupShowing && popup != null) {
			popup.updateIndicator();
		} else {
			popupShowing = true;
			context.startActivity(new Intent(context, PopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
		DeviceFlags.getPreferences(context).edit().putString(KEY, array.toString()).commit();
	}

	private List<NotificationItem> load() {
		final List<NotificationItem> loaded = new ArrayList<NotificationItem>();
		try {
			final JSONArray array = new JSONArray(DeviceFlags.getPreferences(context).getString(KEY, "[]"));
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
		items = null;
	}

	public void onPopupClosed() {
		popupShowing = false;
	}
}
