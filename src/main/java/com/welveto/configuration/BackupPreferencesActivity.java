/*
 * Backup settings screen. onCreate reads the last backup date once and uses it for the summaries
 * of both the backup and restore items, then attaches a click listener to each of the three items.
 * The summaries are set only in onCreate.
 */
package com.welveto.configuration;

import android.os.Bundle;
import android.preference.Preference;
import android.text.format.DateUtils;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.welveto.util.ThemeResolver;

import java.util.Date;

public class BackupPreferencesActivity extends AbstractPreferenceActivity {

	Preference backupPreference;
	Preference restorePreference;
	Preference resetPreference;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(context.getText(StringIds.backup_settings));
		this.addPreferencesFromResource(PreferenceResources.backup_preferences);

		backupPreference = findPreference("backup_backup");
		restorePreference = findPreference("backup_restore");
		resetPreference = findPreference("backup_reset");
		// A null date means no backup is recorded; both summaries then show the "none" text.
		final Date lastAutoSave = ThemeResolver.getLastBackupDate(context);

		if (lastAutoSave != null) {
			// The summary is the label, a space, then the date and time formatted for the device
			// locale by DateUtils.
			backupPreference.setSummary(context.getString(StringIds.backup_last_date) + " "
					+ DateUtils.formatDateTime(context, lastAutoSave.getTime(),
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
		} else {
			backupPreference.setSummary(context.getString(StringIds.backup_none));
		}

		backupPreference.setOnPreferenceClickListener(new BackupClickListener(this));

		if (lastAutoSave != null) {
			restorePreference.setSummary(context.getString(StringIds.restore_last_date) + " "
					+ DateUtils.formatDateTime(context, lastAutoSave.getTime(),
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
		} else {
			restorePreference.setSummary(context.getString(StringIds.backup_none));
		}

		restorePreference.setOnPreferenceClickListener(new RestoreClickListener(this));

		resetPreference.setOnPreferenceClickListener(new ResetClickListener(this));
	}
}
