/*
 * Tests the main settings screen and the advanced, sound, sleep, backup and TalkBack fix screens.
 * open builds a screen into a, click taps a row found by key in the list view, next pairs the tap
 * with the intent it started, and opened turns several such intents into short screen names.
 * pressOk and dialogTitle act on the latest alert dialog and are static, so other tests share
 * them.
 */
package com.welveto.configuration;

import static com.welveto.util.DeviceFlags.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.*;
import android.content.*;
import android.preference.*;
import android.provider.Settings;
import android.widget.*;

import com.welveto.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same store DeviceFlags hands the app, so the test reads what the screens write.
	 */
	final SharedPreferences prefs = getPreferences(app);
	PreferenceActivity a;

	void open(Class<? extends PreferenceActivity> screen) {
		a = Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Scans list positions rather than calling a row's listener, so the tap goes through the
	 * screen's own item click handling; a key not on screen is silently ignored.
	 */
	void click(String key) {
		ListView rows = a.getListView();
		for (int i = 0; i < rows.getCount(); i++)
			if (key.equals(((Preference) rows.getItemAtPosition(i)).getKey()))
				a.getPreferenceScreen().onItemClick(rows, null, i, 0);
	}

	/**
	 * Returns null when the tap started nothing.
	 */
	Intent next(String key) {
		click(key);
		return shadowOf(app).getNextStartedActivity();
	}

	/** Short names of the screens the rows start. */
	String opened(String... keys) {
		String names = "";
		// The regex strips everything up to the last dot and a trailing Activity or
		// PreferencesActivity, e.g. com.welveto.configuration.TalkbackFixPreferencesActivity
		// becomes TalkbackFix.
		for (String key : keys)
			names += next(key).getComponent().getClassName().replaceAll(".*\\.|(Preferences)?Activity", "") + " ";
		return names.trim();
	}

	String summary(String key) {
		return String.valueOf(a.findPreference(key).getSummary());
	}

	/**
	 * Idling after the click lets work posted by the dialog run before the caller checks stored
	 * values.
	 */
	static void pressOk() {
		getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String dialogTitle() {
		return shadowOf(getLatestAlertDialog()).getTitle().toString();
	}

	/**
	 * A secure setting that lists this app's listener makes the service row read as on; clearing
	 * it and resuming switches the title, and the menu switch writes settings_lockscreen_enable.
	 */
	@Test
	public void mainScreenShowsRowsIconsServiceStateAndSwitch() {
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, NotificationService.class).flattenToString());
		var c = Robolectric.buildActivity(SettingsPreferencesActivity.class).setup();
		a = c.get();
		for (String key : "lockscreen notifications sound advanced".split(" "))
			assertNotNull(key, a.findPreference("settings_" + key).getIcon());
		Preference service = a.findPreference("settings_service_enable");
		assertEquals("Notification access is on", service.getTitle());
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
		c.pause().resume();
		assertEquals("Turn on notification access", service.getTitle());
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		((Switch) menu.getItem(0).getActionView()).setChecked(false);
		assertFalse(prefs.getBoolean("settings_lockscreen_enable", true));
	}

	@Test
	public void licenceErrorShowsOnceAndTheCheckRowStays() {
		open(SettingsPreferencesActivity.class);
		assertEquals("License check failed", dialogTitle());
		ShadowAlertDialog.reset();
		open(SettingsPreferencesActivity.class);
		assertNull(getLatestAlertDialog());
		click("settings_license_check");
		assertEquals("License check failed", dialogTitle());
	}

	@Test
	public void eachRowOpensItsScreen() {
		open(SettingsPreferencesActivity.class);
		assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next("settings_service_enable").getAction());
		assertEquals("Lockscreen Notification Sound Advanced Tutorial", opened("settings_lockscreen",
				"settings_notifications", "settings_sound", "settings_advanced", "settings_tutorial"));
		shadowOf(app.getPackageManager()).addPackage(GOOGLE_TALKBACK);
		open(AdvancedPreferencesActivity.class);
		assertEquals("Backup Sleep TalkbackFix", opened("settings_backup", "service_sleep", "lockscreen_talkbackfix"));
	}

	@Test
	public void soundDisclaimerShowsOnFirstChangeOnly() {
		open(SoundPreferencesActivity.class);
		click("sound_notification");
		assertTrue(shadowOf(getLatestAlertDialog()).getMessage().toString().startsWith("Sounds play for every"));
		assertTrue(prefs.getBoolean("sound_notification", false));
		ShadowAlertDialog.reset();
		click("sound_notification");
		assertNull(getLatestAlertDialog());
		assertFalse(prefs.getBoolean("sound_notification", true));
	}

	@Test
	public void advancedListShowsNewEntryAndAlphaIsStored() {
		open(AdvancedPreferencesActivity.class);
		var style = (ListPreference) a.findPreference("notification_bannerdisplay");
		if (style.getOnPreferenceChangeListener().onPreferenceChange(style, "compact"))
			style.setValue("compact");
		assertEquals("Compact true", style.getSummary() + " " + isCompactStyle(app));
		((SeekBar) a.findPreference("notification_alpha").getView(null, a.getListView()).findViewById(com.welveto.R.id.seekbar)).setProgress(40);
		assertEquals("40 40", prefs.getInt("notification_alpha", 0) + " " + summary("notification_alpha"));
	}

	@Test
	public void sleepStartShowsPaddedTime() {
		open(SleepPreferencesActivity.class);
		click("service_sleep_start");
		((EditText) getLatestAlertDialog().findViewById(android.R.id.edit)).setText("7:5");
		pressOk();
		assertEquals("07:05 7:5", summary("service_sleep_start") + " " + prefs.getString("service_sleep_start", null));
	}

	@Test
	public void backupChangeRestoreGivesOldValueAndDateShows() {
		prefs.edit().putString("notification_theme", "slate").putInt("notification_alpha", 70).commit();
		open(BackupPreferencesActivity.class);
		assertEquals("No backup yet", summary("backup_restore"));
		click("backup_backup");
		assertTrue((summary("backup_backup") + summary("backup_restore")).matches("Last backup: .*Restore the backup of .*"));
		prefs.edit().putString("notification_theme", "nexus").putBoolean("sound_notification", true).commit();
		click("backup_restore");
		assertEquals("slate 70 false", prefs.getString("notification_theme", null) + " " + prefs.getInt("notification_alpha", 0)
				+ " " + prefs.contains("sound_notification"));
		open(BackupPreferencesActivity.class);
		assertTrue(summary("backup_backup").startsWith("Last backup: "));
	}

	@Test
	public void resetClearsAChangedSetting() {
		prefs.edit().putString("notification_theme", "slate").commit();
		open(BackupPreferencesActivity.class);
		click("backup_reset");
		assertFalse(prefs.contains("notification_theme"));
	}

	@Test
	public void talkbackScreenShowsDisclaimerAndRowsOpenSystemSettings() {
		shadowOf(app.getPackageManager()).addPackage(GOOGLE_TALKBACK);
		open(AdvancedPreferencesActivity.class);
		a = Robolectric.buildActivity(TalkbackFixPreferencesActivity.class, next("lockscreen_talkbackfix")).setup().get();
		assertEquals("TalkBack fix", dialogTitle());
		pressOk();
		assertFalse(getLatestAlertDialog().isShowing());
		for (String[] v : new String[][] {{"google", GOOGLE_TALKBACK}, {"samsung", SAMSUNG_TALKBACK}}) {
			Intent i = next("talkbackfix_" + v[0]);
			assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + v[1], i.getAction() + " " + i.getData());
		}
	}
}
