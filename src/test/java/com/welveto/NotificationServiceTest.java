/*
 * Robolectric tests that feed StatusBarNotifications straight into
 * NotificationService.onNotificationPosted. They check the results through the service's queue, a
 * NotificationQueue freshly loaded from storage, started activities, media players, the vibrator
 * and alarms. Per-source settings go in through ThemeResolver and global ones through the default
 * preferences, often between posts, because each post is handled with the settings current at that
 * moment. The file also covers the backup screen, the enabled-listener check, the licence answer
 * and theme names.
 */
package com.welveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Process;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.welveto.configuration.BackupPreferencesActivity;
import com.welveto.util.DeviceFlags;
import com.welveto.util.LicenseChecker;
import com.welveto.util.ThemeResolver;
import com.welveto.util.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test instance for each test, so every test gets its own service and
	 * preferences handle.
	 */
	private final NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
	private final SharedPreferences prefs = DeviceFlags.getPreferences(app);
	/**
	 * The create listener set in media fills this list, so it holds every player created after
	 * that call.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * id is incremented before each post, so ids and post times run 1, 2, 3 and every post gets a
	 * distinct key unless a test resets id.
	 */
	private int id;

	private void post(final String pkg, final String title, final String text) {
		final Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
		// The id is also passed as the post time in the last argument.
		service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 0, 0, n, Process.myUserHandle(), null, id));
	}

	/**
	 * Reading the current config first means the fields other than these three keep their stored
	 * or default values.
	 */
	private void configure(final String pkg, final boolean enabled, final boolean group, final String filter) {
		final ThemeConfig config = ThemeResolver.resolve(app, pkg);
		config.setEnabled(enabled);
		config.setGroupNotifications(group);
		config.setFilter(filter);
		ThemeResolver.save(app, config);
	}

	@Test
	public void groupingSourceRaisesItsCountAndPopupStarts() {
		// Only com.chat is set to group, and com.mail is left unconfigured.
		configure("com.chat", true, true, "");
		post("com.chat", "Ann", "hi");
		post("com.mail", "Bob", "report");
		post("com.chat", "Ann", "are you there?");
		final NotificationQueue queue = NotificationService.getInstance(app).getQueue();
		// There are two items, not three: the second chat post joins the first item, raising its
		// count to 2 and showing the newest message, while the mail post stays a separate item.
		assertEquals(2, queue.getItems().size());
		assertEquals(2, queue.getItems().get(0).getCount());
		assertEquals("are you there?", queue.getItems().get(0).getSource().getMessage());
		final Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PopupActivity.class.getName(), started.getComponent().getClassName());
		// The saved copy, that a new process loads, holds the same items.
		final NotificationQueue saved = new NotificationQueue(app);
		assertEquals(2, saved.getItems().size());
		assertEquals(2, saved.getItems().get(0).getCount());
		assertEquals("Bob", saved.getItems().get(1).getSource().getTitle());
	}

	@Test
	public void sourcesThatDoNotGroupSwitchedOffOrFilteredOut() {
		// com.off is switched off. com.filtered only lets through the post that contains "urgent",
		// so "d" with "not now" is dropped.
		configure("com.off", false, false, "");
		configure("com.filtered", true, false, "urgent");
		post("com.mail", "a", "1");
		post("com.mail", "b", "2");
		post("com.off", "c", "3");
		post("com.filtered", "d", "not now");
		post("com.filtered", "urgent", "now");
		final NotificationQueue queue = NotificationService.getInstance(app).getQueue();
		// Three items: mail "a" and "b" stay separate because mail does not group, com.off adds
		// nothing and com.filtered adds one.
		assertEquals(3, queue.getItems().size());
		assertEquals("b", queue.getItems().get(1).getSource().getTitle());
		assertEquals("urgent", queue.getItems().get(2).getSource().getTitle());
		// Resetting id makes the next post reuse id 2, the key of "b", so it replaces that item in
		// place instead of adding a fourth.
		id = 1; // "b" posted again under its key
		post("com.mail", "b", "2 edited");
		assertEquals(3, queue.getItems().size());
		assertEquals("2 edited", queue.getItems().get(1).getSource().getMessage());
	}

	private List<DataSource> played() {
		// Only players that are still playing count, each mapped to its data source, in creation
		// order.
		return players.stream().filter(ShadowMediaPlayer::isReallyPlaying).map(ShadowMediaPlayer::getDataSource).toList();
	}

	private DataSource media(final String uri) {
		// A non-zero ring volume is set before any sound is expected.
		app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		final DataSource source = DataSource.toDataSource(app, Uri.parse(uri));
		// Registers the source as 1000 ms of media with no preparation delay, so a player given
		// this source can prepare and play.
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
		return source;
	}

	@Test
	public void soundAndVibrationFollowTheSourceOverTheGlobalSettings() {
		// Both sources are registered before any post: a is the global ringtone and b is the one
		// com.b will use.
		final DataSource a = media("content://a"), b = media("content://b");
		final ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
		prefs.edit().putBoolean("sound_notification", true).putString("sound_ringtone", "content://a")
				.putBoolean("vibration_notification", true).putString("vibration_pattern", "long").commit();
		post("com.a", "Ann", "hi");
		// Keeps the exact array that the global "long" pattern produced, so it can be compared by
		// identity later.
		final long[] long_ = vibrator.getPattern();
		final ThemeConfig own = ThemeResolver.resolve(app, "com.b");
		// com.b gets sound mode 1 with ringtone b and vibration mode 0. After that, global sound
		// is switched off and the global pattern becomes "short".
		own.setSoundMode(1);
		own.setRingtone("content://b");
		own.setVibrationMode(0);
		ThemeResolver.save(app, own);
		prefs.edit().putBoolean("sound_notification", false).putString("vibration_pattern", "short").commit();
		post("com.b", "Bob", "hi");
		// assertSame shows the vibrator's last pattern is still the same array after com.b's post,
		// so com.b did not vibrate even though global vibration is on.
		assertSame(long_, vibrator.getPattern());
		post("com.a", "Ann", "again");
		// Exactly a then b: com.a's first post used the global ringtone, com.b's post used its own
		// even with global sound off, and com.a's second post played nothing.
		assertEquals(List.of(a, b), played());
		// com.a's second post vibrated with the "short" pattern, whose contents differ from the
		// long one.
		assertFalse(Arrays.equals(long_, vibrator.getPattern()));
	}

	@Test
	public void sleepHoursCallsAndLockScreenOnlyKeepThePopupShut() {
		media("content://a");
		// Uses the hour of the local clock, and the modulo wraps the window at midnight, so hour 0
		// gives a sleep window from 23:0 to 1:0.
		final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		prefs.edit().putBoolean("sound_notification", true).putString("sound_ringtone", "content://a")
				.putBoolean("service_sleep_enable", true).putString("service_sleep_start", (hour + 23) % 24 + ":0")
				.putString("service_sleep_end", (hour + 1) % 24 + ":0").commit();
		post("com.a", "in", "sleep hours");
		// Swapping start and end puts the current hour outside sleep hours, so the next post is
		// kept quiet only by the call.
		prefs.edit().putString("service_sleep_start", (hour + 1) % 24 + ":0").putString("service_sleep_end", (hour + 23) % 24 + ":0")
				.putBoolean("notification_disableduringcalls", true).commit();
		app.getSystemService(AudioManager.class).setMode(AudioManager.MODE_IN_CALL);
		post("com.a", "in", "a call");
		// Neither the sleep-hours post nor the in-call post left a player playing.
		assertEquals(List.of(), played());
		app.getSystemService(AudioManager.class).setMode(AudioManager.MODE_NORMAL);
		prefs.edit().putBoolean("notification_lockscreenonly", true).commit();
		post("com.a", "while", "unlocked");
		// Null means no started activity is pending from any of the three posts so far, including
		// this one made while unlocked with lockscreen-only on.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
		post("com.a", "while", "locked");
		assertEquals(PopupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// All four posts still reached the queue, so these settings only hold back sound and the
		// popup.
		assertEquals(4, NotificationService.getInstance(app).getQueue().getItems().size());
	}

	@Test
	public void repeatTwiceSetsOneMoreReminderThenNone() {
		// reminder_times is stored as a string, here "2".
		prefs.edit().putString("reminder_times", "2").commit();
		final ThemeConfig config = ThemeResolver.resolve(app, "com.a");
		config.setReminder(true);
		ThemeResolver.save(app, config);
		post("com.a", "Ann", "hi");
		final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// Fires the next scheduled alarm twice, idling the main looper after each so the service
		// handles it before the next peek.
		for (int reminder = 1; reminder <= 2; reminder++) {
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
			ShadowLooper.idleMainLooper();
		}
		// Firing the post's alarm scheduled one more, and firing that one left nothing scheduled.
		assertNull(alarms.peekNextScheduledAlarm());
	}

	private void click(final PreferenceActivity screen, final String key) {
		// Calls the row's click listener directly, so no view is needed.
		final Preference row = screen.findPreference(key);
		row.getOnPreferenceClickListener().onPreferenceClick(row);
	}

	@Test
	public void backupRestoreAndResetLeaveTheSavedQueue() {
		post("com.a", "Ann", "hi");
		// setup runs the activity through create, start and resume, so its preference rows exist.
		final PreferenceActivity backup = Robolectric.buildActivity(BackupPreferencesActivity.class).setup().get();
		click(backup, "backup_backup");
		// The queue is emptied and saved only after the backup, so the backup was taken while the
		// queue held one item.
		NotificationService.getInstance(app).getQueue().clear(); // dismiss all
		NotificationService.getInstance(app).getQueue().save();
		click(backup, "backup_restore");
		// Restoring did not bring back the item that was queued at backup time, so the saved queue
		// stays empty.
		assertEquals(0, new NotificationQueue(app).getItems().size());
		post("com.a", "Ann", "hi");
		click(backup, "backup_reset");
		// Reset leaves the one newly posted item in the saved queue.
		assertEquals(1, new NotificationQueue(app).getItems().size());
	}

	@Test
	public void serviceEnabledFollowsTheSystemListAndTheLicenceRefuses() {
		assertFalse(DeviceFlags.isServiceEnabled(app));
		final String me = new ComponentName(app, NotificationService.class).flattenToString();
		// This service's entry comes after another one, and it still matches because each entry
		// between colons is compared whole.
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "a/.B:" + me);
		assertTrue(DeviceFlags.isServiceEnabled(app));
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "a/.B");
		assertFalse(DeviceFlags.isServiceEnabled(app));
		// isLicensed takes only the package name, so stored preference values leave the answer
		// unchanged.
		DeviceFlags.getPreferences(app).edit().putBoolean("abc", true).putBoolean("licenseerrorpopupshown", true).commit();
		assertFalse(LicenseChecker.isLicensed(app));
	}

	@Test
	public void themeNamesComeFromTheListThenTheInstalledPackage() {
		// "slate" is found in the notification_theme_values list, and its entry "Slate" is what is
		// shown.
		assertEquals("Slate", ThemeResources.getThemeName(app, "slate"));
		final PackageInfo info = new PackageInfo();
		info.packageName = "com.x.popupnotifications.theme.red";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.nonLocalizedLabel = "Red";
		// The installed package has no built-in list entry, so its label "Red" is used. Its name
		// contains "popupnotifications.theme", so it counts as a theme package in this edition.
		shadowOf(app.getPackageManager()).installPackage(info);
		assertEquals("Red", ThemeResources.getThemeName(app, info.packageName));
		assertTrue(ThemeResources.isThemePackage(app, info.packageName));
		// This name has the same marker but the package is not installed, so it is not a theme
		// package.
		assertFalse(ThemeResources.isThemePackage(app, "com.x.popupnotifications.theme.gone"));
		// "gone" is neither a list value nor an installed package, so the value itself comes back.
		assertEquals("gone", ThemeResources.getThemeName(app, "gone"));
		assertNull(ThemeResources.getThemeContext(app, "gone"));
	}
}
