package com.welveto.configuration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.welveto.StringIds;

/** Makes the TalkBack fix disclaimer dialog. */
public class DialogProvider {
	final TalkbackFixPreferencesActivity activity;

	DialogProvider(final TalkbackFixPreferencesActivity activity) {
		this.activity = activity;
	}

	/** An AlertDialog with the given title and the TalkBack disclaimer; OK dismisses it. */
	Dialog createDialog(final String title) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(title);
		dialog.setMessage(activity.getString(StringIds.talkbackFixDisclaimer));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DisclaimerDismissListener(activity, dialog));
		return dialog;
	}
}
