/*
 * A plain mutable holder of one source's settings: each field but the package name has a getter
 * and setter that do no checking, and the field initialisers are the values a source has before
 * anything is stored. Only the package name is fixed at construction, and it ties the object back
 * to its stored copy.
 */
package com.welveto;

/**
 * One notification source's own settings, keyed by its package name ("sms" and "missedcalls" for
 * the two built-in sources). ThemeResolver reads and saves it. "default" and -1 mean that the
 * global setting applies.
 */
public class ThemeConfig {
	/**
	 * Fixed identity; CustomColorCodeClickListener passes it back to ThemeResolver.resolve to load
	 * the stored copy before saving a change.
	 */
	private final String packageName;
	/**
	 * New sources start enabled.
	 */
	boolean enabled = true;
	int soundMode = -1;
	int vibrationMode = -1;
	String vibrationPattern = "default";
	/**
	 * Starts false; GroupNotificationsListener sets it from the switch's "true" or "false" text.
	 */
	boolean groupNotifications;
	String theme = "default";
	String accent = "default";
	/**
	 * 0 by default, so the accent applies until CustomColorChangeListener stores 1.
	 */
	int customColor;
	/**
	 * Colour code such as #FF8800, set through CustomColorCodeClickListener, which stores only
	 * codes that Color.parseColor accepts; empty until then.
	 */
	String customColorCode = "";
	String textColor = "";
	String privacy = "default";
	String display = "default";
	int timeout = -1;
	String ringtone = "";
	/**
	 * Empty means no filter text; FilterChangeListener then shows the row's usual summary.
	 */
	String filter = "";
	boolean reminder;

	public ThemeConfig(final String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public int getSoundMode() {
		return soundMode;
	}

	public void setSoundMode(final int soundMode) {
		this.soundMode = soundMode;
	}

	public int getVibrationMode() {
		return vibrationMode;
	}

	public void setVibrationMode(final int vibrationMode) {
		this.vibrationMode = vibrationMode;
	}

	public String getVibrationPattern() {
		return vibrationPattern;
	}

	public void setVibrationPattern(final String vibrationPattern) {
		this.vibrationPattern = vibrationPattern;
	}

	public boolean isGroupNotifications() {
		return groupNotifications;
	}

	public void setGroupNotifications(final boolean groupNotifications) {
		this.groupNotifications = groupNotifications;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(final String theme) {
		this.theme = theme;
	}

	public String getAccent() {
		return accent;
	}

	public void setAccent(final String accent) {
		this.accent = accent;
	}

	/** 1 when the custom colours below replace the accent. */
	public int getCustomColor() {
		return customColor;
	}

	public void setCustomColor(final int customColor) {
		this.customColor = customColor;
	}

	public String getCustomColorCode() {
		return customColorCode;
	}

	public void setCustomColorCode(final String customColorCode) {
		this.customColorCode = customColorCode;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(final String textColor) {
		this.textColor = textColor;
	}

	public String getPrivacy() {
		return privacy;
	}

	public void setPrivacy(final String privacy) {
		this.privacy = privacy;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(final String display) {
		this.display = display;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(final int timeout) {
		this.timeout = timeout;
	}

	/** A ringtone URI, or "" for the default sound. */
	public String getRingtone() {
		return ringtone;
	}

	public void setRingtone(final String ringtone) {
		this.ringtone = ringtone;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(final String filter) {
		this.filter = filter;
	}

	public boolean isReminder() {
		return reminder;
	}

	public void setReminder(final boolean reminder) {
		this.reminder = reminder;
	}
}
