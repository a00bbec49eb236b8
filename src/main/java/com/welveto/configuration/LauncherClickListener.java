/*
 * Builds a dialog listing the home apps that HomeHelper.getHomeApps reports, each labelled through
 * the package manager. A choice writes that app's package to the DeviceFlags preferences and shows
 * its label as the row's summary.
 */
package com.welveto.configuration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;

import com.welveto.util.DeviceFlags;

import java.util.List;

/** Lists the installed home apps; the chosen one's package is stored as "homehelper_launcher". */
public class LauncherClickListener implements android.preference.Preference.OnPreferenceClickListener {
	final HomeHelperPreferencesActivity activity;

	LauncherClickListener(final HomeHelperPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final PackageManager pm = activity.getPackageManager();
		final List<ResolveInfo> apps = HomeHelper.getHomeApps(activity);
		// labels and apps share indexes, so the dialog's which selects the same app whose label
		// was shown. An empty app list gives a dialog with no items.
		final CharSequence[] labels = new CharSequence[apps.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = apps.get(i).loadLabel(pm);
		}

		new AlertDialog.Builder(activity).setTitle(preference.getTitle())
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						DeviceFlags.getPreferences(activity.context).edit()
								.putString("homehelper_launcher", apps.get(which).activityInfo.packageName).commit();
						preference.setSummary(labels[which]);
					}
				}).show();
		return true;
	}
}
