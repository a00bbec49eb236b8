/*
 * Reads and writes the source's custom colour code through ThemeResolver, using the held config
 * only for its package name.
 */
package com.welveto.configuration;

import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/** Stores the entered colour code as the source's custom accent colour. */
public class CustomColorCodeClickListener extends ColorCodeClickListener {
	final ThemeConfig config;

	CustomColorCodeClickListener(final MonitoringSettingsActivity activity, final ThemeConfig config) {
		super(activity);
		this.config = config;
	}

	@Override
	String stored() {
		return ThemeResolver.resolve(activity, config.getPackageName()).getCustomColorCode();
	}

	@Override
	void store(final String code) {
		// Resolves a fresh copy instead of editing the held config, so settings saved since this
		// listener was built are not overwritten with its older values.
		final ThemeConfig fresh = ThemeResolver.resolve(activity, config.getPackageName());
		fresh.setCustomColorCode(code);
		ThemeResolver.save(activity, fresh);
	}
}
