/*
 * Tests the per-source settings screen, opened with a packageName extra, against an installed
 * package labelled Chat. open keeps the newest activity in a, which row, choose, masterSwitch and
 * colourCode all read, so each reopen replaces the screen under test. choose imitates a framework
 * change by committing a value only when the row's listener accepts it. The tests reopen the
 * screen to check that choices, the master switch state and the colour code persist per source.
 */
package com.welveto.configuration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.*;
import android.widget.EditText;
import android.widget.Switch;

import com.welveto.util.DeviceFlags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MonitoringSettingsActivityTest {
	static final String PKG = "com.example.chat";
	/**
	 * Keys without the singleapp_ prefix that row adds; assertAllDisabled expects each of them to
	 * be disabled while the master switch is off.
	 */
	static final String[] GOVERNED = {"sound_notification", "sound_ringtone", "sound_ringtonereset",
			"vibration_notification", "vibration_pattern", "privacy", "reminder", "notification_display", "filter",
			"notification_theme", "group_notifications", "timeout"};
	final Application app = RuntimeEnvironment.getApplication();
	MonitoringSettingsActivity a;

	@Before
	public void install() {
		PackageInfo info = new PackageInfo();
		info.packageName = PKG;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.nonLocalizedLabel = "Chat";
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	MonitoringSettingsActivity open(String source) {
		return a = Robolectric.buildActivity(MonitoringSettingsActivity.class, new Intent().putExtra("packageName", source))
				.setup().get();
	}

	/**
	 * Returns null when the screen has no such row, as the accent test expects for
	 * notification_theme.
	 */
	Preference row(String key) {
		return a.findPreference("singleapp_" + key);
	}

	/** Changes a row as the framework does: the value is kept when the listener agrees. */
	Preference choose(String key, Object value) {
		// Handles list, text and two-state rows only; the value must be a String for the first two
		// and a Boolean otherwise, or the cast throws.
		Preference p = row(key);
		if (p.getOnPreferenceChangeListener().onPreferenceChange(p, value)) {
			if (p instanceof ListPreference l) l.setValue((String) value);
			else if (p instanceof EditTextPreference e) e.setText((String) value);
			else ((TwoStatePreference) p).setChecked((Boolean) value);
		}
		return p;
	}

	/**
	 * A fresh menu is built on each call, so the switch shows the state the activity reads when it
	 * creates its menu.
	 */
	Switch masterSwitch() {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return (Switch) menu.getItem(0).getActionView();
	}

	void assertAllDisabled() {
		for (String key : GOVERNED) assertFalse(key, row(key).isEnabled());
	}

	@Test
	public void titleIsAppLabelOrFixedName() {
		// An installed package shows its label, while sms gets the fixed title Messages.
		assertEquals("Chat Messages", open(PKG).getTitle() + " " + open("sms").getTitle());
	}

	@Test
	public void soundModeEnablesAndDisablesRingtoneRows() {
		open(PKG);
		assertFalse(row("sound_ringtone").isEnabled());
		assertEquals("On", choose("sound_notification", "1").getSummary());
		assertTrue(row("sound_ringtone").isEnabled() && row("sound_ringtonereset").isEnabled());
		choose("sound_notification", "0");
		assertFalse(row("sound_ringtone").isEnabled() || row("sound_ringtonereset").isEnabled());
		choose("vibration_notification", "1");
		assertTrue(row("vibration_pattern").isEnabled());
	}

	@Test
	public void masterSwitchOffDisablesRowsAndIsRemembered() {
		open(PKG);
		Switch master = masterSwitch();
		assertTrue(master.isChecked());
		choose("privacy", "1");
		master.setChecked(false);
		assertAllDisabled();
		open(PKG);
		assertFalse(masterSwitch().isChecked());
		assertAllDisabled();
		assertEquals("Hide the message", row("privacy").getSummary());
	}

	@Test
	public void choicesComeBackOnReopening() {
		String[][] rows = {{"privacy", "2", "Hide title and message"}, {"timeout", "10", "10 seconds"},
				{"filter", "news", "news"}, {"vibration_pattern", "long", "Long"}};
		open(PKG);
		for (String[] r : rows) assertEquals(r[2], choose(r[0], r[1]).getSummary().toString());
		open(PKG);
		for (String[] r : rows) assertEquals(r[2], row(r[0]).getSummary().toString());
		assertEquals("news", ((EditTextPreference) row("filter")).getText());
	}

	@Test
	public void accentModeShowsAccentRowsAndStoresAccent() {
		DeviceFlags.getPreferences(app).edit().putString("notification_mode", "accent").commit();
		open(PKG);
		assertNull(row("notification_theme"));
		assertNotNull(row("notification_customcolorcode"));
		assertNotNull(row("notification_textcolor"));
		assertEquals("Green", choose("notification_accent", "green").getSummary());
		choose("notification_customcolor", true);
		open(PKG);
		assertEquals("Green", row("notification_accent").getSummary());
		assertTrue(((TwoStatePreference) row("notification_customcolor")).isChecked());
		colourCode(PKG).setText("#FF8800");
		SettingsScreensTest.pressOk();
		assertEquals("#FF8800", colourCode(PKG).getText().toString());
		assertEquals("", colourCode("sms").getText().toString());
	}

	/** Opens the source's custom colour code dialog; its field. */
	EditText colourCode(String source) {
		// A new activity is built for the source on each call, so the field shows what that source
		// has stored.
		Preference p = open(source).findPreference("singleapp_notification_customcolorcode");
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}
}
