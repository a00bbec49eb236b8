package com.welveto.configuration;

import android.content.Intent;

/** Opens the TalkBack fix screen with its disclaimer. */
public class TalkBackFixClickListener extends IntentClickListener {
	TalkBackFixClickListener(final AdvancedPreferencesActivity activity) {
		super(activity, new Intent(activity, TalkbackFixPreferencesActivity.class).putExtra("disclaimer", true));
	}
}
