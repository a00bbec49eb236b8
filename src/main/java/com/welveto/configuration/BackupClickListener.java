/*
 * On a click, serialises a copy of every shared preference into the backup file from
 * ThemeResolver. It then refreshes the backup and restore summaries with the time that
 * ThemeResolver reports for the last backup.
 */
package com.welveto.configuration;

import android.preference.Preference;
import android.text.format.DateUtils;

import com.welveto.StringIds;
import com.welveto.util.ThemeResolver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/** Writes all settings, with their types, to the backup file and shows its date on the backup and restore rows. */
public class BackupClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final BackupPreferencesActivity activity;

	BackupClickListener(final BackupPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		// try-with-resources closes the stream on success and on error.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ThemeResolver.getBackupFile(activity.context)))) {
			// Copied into a HashMap, which is serializable, before writing; each value keeps its
			// own boxed type.
			out.writeObject(new HashMap<String, Object>(activity.preferences.getAll()));
		} catch (final IOException e) {
			// On a write error the summaries keep their old date, and the click still counts as
			// handled.
			return true;
		}

		final String date = DateUtils.formatDateTime(activity.context, ThemeResolver.getLastBackupDate(activity.context).getTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
		activity.backupPreference.setSummary(activity.context.getString(StringIds.backup_last_date) + " " + date);
		activity.restorePreference.setSummary(activity.context.getString(StringIds.restore_last_date) + " " + date);
		return true;
	}
}
