/*
 * An IntentClickListener whose target is the backup preferences activity class.
 */
package com.welveto.configuration;

/** Opens the backup screen. */
public class BackupSettingsClickListener extends IntentClickListener {
	BackupSettingsClickListener(final AdvancedPreferencesActivity activity) {
		super(activity, BackupPreferencesActivity.class);
	}
}
