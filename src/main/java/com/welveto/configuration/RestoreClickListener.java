/*
 * Reads one serialized map of key to value from the file that ThemeResolver.getBackupFile names.
 * It then rewrites the activity's preferences in a single editor: clear, one typed put per entry,
 * and finally commit.
 */
package com.welveto.configuration;

import android.content.SharedPreferences;
import android.preference.Preference;

import com.welveto.util.ThemeResolver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.Set;

/** Replaces all settings with those in the backup file, each with its type; without a backup nothing changes. */
public class RestoreClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final BackupPreferencesActivity activity;

	RestoreClickListener(final BackupPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onPreferenceClick(final Preference preference) {
		final Map<String, Object> backup;

		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ThemeResolver.getBackupFile(activity.context)))) {
			backup = (Map<String, Object>) in.readObject();
		} catch (final IOException | ClassNotFoundException e) {
			// A missing, unreadable or foreign backup returns before any editor exists, so the
			// stored settings stay untouched.
			return true;
		}

		// Clearing in the same editor drops keys that are absent from the backup; on commit the
		// clear takes effect before the puts.
		final SharedPreferences.Editor edit = activity.preferences.edit().clear();

		for (final Map.Entry<String, Object> entry : backup.entrySet()) {
			final Object value = entry.getValue();

			// The order of the instanceof checks picks the typed put that matches the value's
			// stored type.
			if (value instanceof Boolean) {
				edit.putBoolean(entry.getKey(), (Boolean) value);
			} else if (value instanceof Integer) {
				edit.putInt(entry.getKey(), (Integer) value);
			} else if (value instanceof Long) {
				edit.putLong(entry.getKey(), (Long) value);
			} else if (value instanceof Float) {
				edit.putFloat(entry.getKey(), (Float) value);
			} else if (value instanceof Set) {
				edit.putStringSet(entry.getKey(), (Set<String>) value);
			} else {
				edit.putString(entry.getKey(), (String) value);
			}
		}
		// commit writes synchronously and applies all the changes at once.
		edit.commit();
		return true;
	}
}
