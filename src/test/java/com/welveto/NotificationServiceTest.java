package com.welveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.welveto.util.DeviceFlags;
import com.welveto.util.LicenseChecker;
import com.welveto.util.ThemeResolver;
import com.welveto.util.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
	private int id;

	private void post(final String pkg, final String title, final String text) {
		final Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
		service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 0, 0, n, Process.myUserHandle(), null, id));
	}

	private void configure(final String pkg, final boolean enabled, final boolean group, final String filter) {
		final ThemeConfig config = ThemeResolver.resolve(app, pkg);
		config.setEnabled(enabled);
		config.setGroupNotifications(group);
		config.setFilter(filter);
		ThemeResolver.save(app, config);
	}

	@Test
	public void groupingSourceRaisesItsCountAndPopupStarts() {
		configure("com.chat", true, true, "");
		post("com.chat", "Ann", "hi");
		post("com.mail", "Bob", "report");
		post("com.chat", "Ann", "are you there?");
		final NotificationQueue queue = NotificationService.getInstance(app).getQueue();
		assertEquals(2, queue.getItems().size());
		assertEquals(2, queue.getItems().get(0).getCount());
		assertEquals("are you there?", queue.getItems().get(0).getSource().getMessage());
		final Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PopupActivity.class.getName(), started.getComponent().getClassName());
		// The saved copy holds the same items.
		queue.reset();
		assertEquals(2, queue.getItems().size());
		assertEquals(2, queue.getItems().get(0).getCount());
		assertEquals("Bob", queue.getItems().get(1).getSource().getTitle());
	}

	@Test
	public void sourcesThatDoNotGroupSwitchedOffOrFilteredOut() {
		configure("com.off", false, false, "");
		configure("com.filtered", true, false, "urgent");
		post("com.mail", "a", "1");
		post("com.mail", "b", "2");
		post("com.off", "c", "3");
		post("com.filtered", "d", "not now");
		post("com.filtered", "urgent", "now");
		final NotificationQueue queue = NotificationService.getInstance(app).getQueue();
		assertEquals(3, queue.getItems().size());
		assertEquals("b", queue.getItems().get(1).getSource().getTitle());
		assertEquals("urgent", queue.getItems().get(2).getSource().getTitle());
	}

	@Test
	public void serviceEnabledFollowsTheSystemListAndTheLicenceRefuses() {
		assertFalse(DeviceFlags.isServiceEnabled(app));
		final String me = new ComponentName(app, NotificationService.class).flattenToString();
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "a/.B:" + me);
		assertTrue(DeviceFlags.isServiceEnabled(app));
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "a/.B");
		assertFalse(DeviceFlags.isServiceEnabled(app));
		DeviceFlags.getPreferences(app).edit().putBoolean("abc", true).putBoolean("licenseerrorpopupshown", true).commit();
		assertFalse(LicenseChecker.isLicensed(app));
	}

	@Test
	public void themeNamesComeFromTheListThenTheInstalledPackage() {
		assertEquals("Slate", ThemeResources.getThemeName(app, "slate"));
		final PackageInfo info = new PackageInfo();
		info.packageName = "com.x.popupnotifications.theme.red";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.nonLocalizedLabel = "Red";
		shadowOf(app.getPackageManager()).installPackage(info);
		assertEquals("Red", ThemeResources.getThemeName(app, info.packageName));
		assertTrue(ThemeResources.isThemePackage(app, info.packageName));
		assertFalse(ThemeResources.isThemePackage(app, "com.x.popupnotifications.theme.gone"));
		assertEquals("gone", ThemeResources.getThemeName(app, "gone"));
		assertNull(ThemeResources.getThemeContext(app, "gone"));
	}
}
