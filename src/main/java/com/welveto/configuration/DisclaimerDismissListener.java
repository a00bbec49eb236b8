/*
 * Closes the dialog captured at construction and ignores the dialog and button passed to onClick;
 * DialogProvider builds it with the same dialog it sets this button on.
 */
package com.welveto.configuration;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Dismisses the disclaimer dialog it belongs to. */
public class DisclaimerDismissListener implements android.content.DialogInterface.OnClickListener {
	final TalkbackFixPreferencesActivity activity;
	final AlertDialog dialog;

	DisclaimerDismissListener(final TalkbackFixPreferencesActivity activity, final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.dialog.dismiss();
	}
}
