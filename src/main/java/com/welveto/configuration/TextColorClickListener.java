/*
 * Supplies the stored text colour for one source to ColorCodeClickListener and writes a new code
 * back, resolving the ThemeConfig afresh by package name each time.
 */
package com.welveto.configuration;

import com.welveto.ThemeConfig;
import com.welveto.util.ThemeResolver;

/** Stores the entered colour code as the source's text colour. */
public class TextColorClickListener extends ColorCodeClickListener {
	final ThemeConfig config;

	TextColorClickListener(final MonitoringSettingsActivity activity, final ThemeConfig config) {
		super(activity);
		this.config = config;
	}

	@Override
	String stored() {
		return ThemeResolver.resolve(activity, config.getPackageName()).getTextColor();
	}

	@Override
	void store(final String code) {
		// Resolving again, rather than changing config, keeps changes saved by other rows since
		// this screen opened.
		final ThemeConfig fresh = ThemeResolver.resolve(activity, config.getPackageName());
		fresh.setTextColor(code);
		ThemeResolver.save(activity, fresh);
	}
}
