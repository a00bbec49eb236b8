package com.welveto.configuration;

import android.widget.CompoundButton;
import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/** The source's master switch: stores whether the source is on and re-enables or disables its rows. */
public class SwitchCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final MonitoringSettingsActivity activity;
	final ThemeConfig config;

	SwitchCheckListener(final MonitoringSettingsActivity activity, final ThemeConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean checked) {
		// Resolved again, so that rows changed since the menu was made are not overwritten.
		final ThemeConfig current = ThemeResolver.resolve(activity.context, config.getPackageName());
		current.setEnabled(checked);
		ThemeResolver.save(activity.context, current);
		activity.applyNotificationState();
	}
}
