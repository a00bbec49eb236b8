/*
 * Asks LicenseServer whether the copy named by this app's package name is licensed. It can also
 * show a licence error dialog whose only button, OK, just closes it.
 */
package com.welveto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.welveto.StringIds;

import licensing.LicenseServer;

/** Asks the app store's licence server whether this copy is licensed. */
public final class LicenseChecker {
	private LicenseChecker() {
	}

	public static boolean isLicensed(final Context context) {
		return LicenseServer.isLicensed(context.getPackageName());
	}

	public static void showLicenseError(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle(StringIds.license_error_title)
				.setMessage(StringIds.license_error_message).setPositiveButton(android.R.string.ok, null).show();
	}
}
