package com.welveto.configuration;

/** Stores the entered text colour code under "notification_textcolor". */
public class TextColorSummaryClickListener extends CustomColorClickListener {

	TextColorSummaryClickListener(final NotificationPreferencesActivity activity) {
		super(activity, "notification_textcolor");
	}
}
