package com.welveto.configuration;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welveto.util.DeviceFlags;

/** Opens Samsung's screen reader in the system's app details settings. */
public class SamsungTalkbackClickListener extends IntentClickListener {
	SamsungTalkbackClickListener(final TalkbackFixPreferencesActivity activity) {
		super(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", DeviceFlags.SAMSUNG_TALKBACK, null)));
	}
}
