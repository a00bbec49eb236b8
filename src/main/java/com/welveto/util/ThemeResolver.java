/*
 * Maps each source package's ThemeConfig onto sixteen preference keys of the form "source_" +
 * package + "_" + field in the default preferences. resolve and save are a read and a write over
 * the same key list. resolve starts from a new ThemeConfig and passes each field's current value
 * as the default, so any field never saved keeps whatever the constructor set. save writes all
 * sixteen fields in one editor. The class also locates the settings backup file in the app's files
 * directory and reports when that file was last written.
 */
package com.welveto.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welveto.ThemeConfig;

import java.io.File;
import java.util.Date;

/**
 * Reads and saves each source's ThemeConfig. It lives in the default preferences under keys
 * "source_<package>_<field>", so that the backup, restore and reset of all settings take it along.
 */
public final class ThemeResolver {
	private ThemeResolver() {
	}

	private static String key(final String packageName, final String field) {
		// For "com.chat" and "group" the key is "source_com.chat_group". The package name is used
		// as it is, so resolve and save must join names and fields the same way.
		return "source_" + packageName + "_" + field;
	}

	/** The stored configuration of the source, with the defaults for anything not stored. */
	public static ThemeConfig resolve(final Context context, final String packageName) {
		final SharedPreferences prefs = DeviceFlags.getPreferences(context);
		final ThemeConfig config = new ThemeConfig(packageName);
		// Each read passes the fresh config's own value as the default, so a key that was never
		// saved leaves that field as it was constructed.
		config.setEnabled(prefs.getBoolean(key(packageName, "enabled"), config.isEnabled()));
		// Each read must use the type that save wrote: sound, vibration, customcolor and timeout
		// are ints, enabled, group and reminder are booleans, and the rest are strings. Reading a
		// key with a different type throws ClassCastException.
		config.setSoundMode(prefs.getInt(key(packageName, "sound"), config.getSoundMode()));
		config.setVibrationMode(prefs.getInt(key(packageName, "vibration"), config.getVibrationMode()));
		config.setVibrationPattern(prefs.getString(key(packageName, "vibrationpattern"), config.getVibrationPattern()));
		config.setGroupNotifications(prefs.getBoolean(key(packageName, "group"), config.isGroupNotifications()));
		config.setTheme(prefs.getString(key(packageName, "theme"), config.getTheme()));
		config.setAccent(prefs.getString(key(packageName, "accent"), config.getAccent()));
		config.setCustomColor(prefs.getInt(key(packageName, "customcolor"), config.getCustomColor()));
		config.setCustomColorCode(prefs.getString(key(packageName, "customcolorcode"), config.getCustomColorCode()));
		config.setTextColor(prefs.getString(key(packageName, "textcolor"), config.getTextColor()));
		config.setPrivacy(prefs.getString(key(packageName, "privacy"), config.getPrivacy()));
		config.setDisplay(prefs.getString(key(packageName, "display"), config.getDisplay()));
		config.setTimeout(prefs.getInt(key(packageName, "timeout"), config.getTimeout()));
		config.setRingtone(prefs.getString(key(packageName, "ringtone"), config.getRingtone()));
		config.setFilter(prefs.getString(key(packageName, "filter"), config.getFilter()));
		config.setReminder(prefs.getBoolean(key(packageName, "reminder"), config.isReminder()));
		return config;
	}

	public static void save(final Context context, final ThemeConfig config) {
		// The keys come from the config's own package name, so resolve with that same name reads
		// these values back.
		final String packageName = config.getPackageName();
		// One editor holds all sixteen puts, so they are applied together, and commit writes them
		// before returning.
		DeviceFlags.getPreferences(context).edit()
				.putBoolean(key(packageName, "enabled"), config.isEnabled())
				.putInt(key(packageName, "sound"), config.getSoundMode())
				.putInt(key(packageName, "vibration"), config.getVibrationMode())
				.putString(key(packageName, "vibrationpattern"), config.getVibrationPattern())
				.putBoolean(key(packageName, "group"), config.isGroupNotifications())
				.putString(key(packageName, "theme"), config.getTheme())
				.putString(key(packageName, "accent"), config.getAccent())
				.putInt(key(packageName, "customcolor"), config.getCustomColor())
				.putString(key(packageName, "customcolorcode"), config.getCustomColorCode())
				.putString(key(packageName, "textcolor"), config.getTextColor())
				.putString(key(packageName, "privacy"), config.getPrivacy())
				.putString(key(packageName, "display"), config.getDisplay())
				.putInt(key(packageName, "timeout"), config.getTimeout())
				.putString(key(packageName, "ringtone"), config.getRingtone())
				.putString(key(packageName, "filter"), config.getFilter())
				.putBoolean(key(packageName, "reminder"), config.isReminder())
				.commit();
	}

	/** The file that the backup screen writes all settings to and restores them from. */
	public static File getBackupFile(final Context context) {
		// The name is fixed inside the private files directory, so each backup replaces the
		// previous one.
		return new File(context.getFilesDir(), "settings.backup");
	}

	/** When the backup file was written, or null when there is none. */
	public static Date getLastBackupDate(final Context context) {
		final File file = getBackupFile(context);
		// The file's modification time is taken as the backup time, so anything else that rewrites
		// the file changes the reported date.
		return file.exists() ? new Date(file.lastModified()) : null;
	}
}
