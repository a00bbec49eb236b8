/*
 * Checks which rows the notification settings screen shows for each notification_mode and what
 * those rows do. open stores the mode and a slate theme before building the activity, and rows
 * lists the visible keys in screen order without their notification_ prefix. click turns such a
 * short key back into a list position and taps it. Started activities, the latest dialog and the
 * latest toast are read back through Robolectric shadows.
 */
package com.welveto.configuration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.hardware.*;
import android.preference.*;
import android.view.View;
import android.widget.*;

import com.welveto.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private PreferenceActivity a;

	/**
	 * Both values are committed before the build, so the screen is created from them.
	 */
	private void open(final String mode) {
		prefs.edit().putString("notification_mode", mode).putString("notification_theme", "slate").commit();
		a = Robolectric.buildActivity(NotificationPreferencesActivity.class).setup().get();
	}

	/**
	 * Keys from other families keep their own prefix, e.g. lockscreen_timeformat stays whole
	 * because only the notification_ part is removed.
	 */
	private String rows() {
		final ListAdapter rows = a.getPreferenceScreen().getRootAdapter();
		String keys = "";
		for (int i = 0; i < rows.getCount(); i++) {
			keys += " " + ((Preference) rows.getItem(i)).getKey().replace("notification_", "");
		}
		return keys.trim();
	}

	/**
	 * The position is the key's index in rows(), so it matches adapter order; a key absent from
	 * the screen gives -1.
	 */
	private Preference click(final String key) {
		a.getPreferenceScreen().onItemClick(a.getListView(), null, List.of(rows().split(" ")).indexOf(key), 0);
		return a.findPreference("notification_" + key);
	}

	/**
	 * Joins the row's summary with its stored value, using an empty string when nothing is stored.
	 */
	private String shown(final String key) {
		return a.findPreference("notification_" + key).getSummary() + " " + prefs.getString("notification_" + key, "");
	}

	/**
	 * Short class names are relative to the app package, e.g. .PopupActivity.
	 */
	private String started() {
		return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
	}

	/**
	 * Types into the colour code dialog and presses OK, then idles so that work posted by the
	 * click runs.
	 */
	private void enter(final String code) {
		click("customcolorcode");
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * In popup mode the theme row shows the stored slate as Slate and starts the selector for
	 * notification_theme with a store link; the test alert starts the popup and queues a
	 * notification from the app itself.
	 */
	@Test
	public void popupModeRowsThemeTestAndReminders() {
		open("popup");
		assertEquals("appearance theme contactpicture contactpicturepopup lockscreen_timeformat popupbackground behavior"
				+ " popupdisplay timeout privacy wake proximity reminders testbanner testalert", rows());
		assertEquals("Slate", click("theme").getSummary());
		assertEquals("#Intent;component=com.welveto/.configuration.ThemeSelectorActivity;B.storelink=true;S.setting=notification_theme;end",
				shadowOf(app).getNextStartedActivity().toUri(0));
		click("testalert");
		assertEquals(".PopupActivity", started());
		final NotificationQueue queue = NotificationService.getInstance(app).getQueue();
		queue.reset();
		final NotificationSource test = queue.getItems().get(0).getSource();
		assertEquals("com.welveto Test notification", test.getPackageName() + " " + test.getTitle());
		click("reminders");
		assertEquals(".configuration.ReminderPreferencesActivity", started());
	}

	@Test
	public void eachOtherModeKeepsItsRows() {
		// Modes that end with tail share the same closing rows; basic and minimal spell theirs
		// out.
		final String tail = " actions disableduringcalls wake proximity reminders test";
		for (final String kept : new String[] {
				"basic: appearance contactpicture behavior privacy bannerswhenscreenon actions disableduringcalls wake proximity",
				"restriction: appearance theme contactpicture lockscreen_timeformat behavior restriction popupdisplay popupbackground privacy" + tail,
				"overlay: appearance theme contactpicture lockscreen_timeformat position size behavior timeout privacy" + tail,
				"accent: appearance accent customcolor customcolorcode textcolor contactpicture lockscreen_timeformat position size behavior timeout privacy" + tail,
				"minimal: behavior privacy wake proximity"}) {
			final String[] mode = kept.split(": ");
			open(mode[0]);
			assertEquals(mode[1], rows());
		}
	}

	@Test
	public void accentListAndColourCode() {
		open("accent");
		click("accent");
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ListView list = dialog.getListView();
		String shown = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			final View row = list.getAdapter().getView(i, null, list);
			shown += row.<TextView>findViewById(R.id.accent_name).getText() + "="
					+ Integer.toHexString(((ColorDrawable) row.findViewById(R.id.accent_swatch).getBackground()).getColor()) + " ";
		}
		assertEquals("Blue=ff1e88e5 Green=ff43a047 Orange=fffb8c00 Red=ffe53935 ", shown);
		list.performItemClick(null, 2, 2);
		dialog.dismiss(); // the list posts this
		ShadowLooper.idleMainLooper();
		assertEquals("Orange orange", shown("accent"));
		enter("orange");
		assertFalse(prefs.contains("notification_customcolorcode"));
		enter("#FF8800");
		assertEquals("#FF8800 #FF8800", shown("customcolorcode"));
		open("accent");
		click("customcolorcode");
		assertEquals("#FF8800", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
	}

	@Test
	public void proximityNeedsItsSensor() {
		open("minimal");
		final CheckBoxPreference proximity = (CheckBoxPreference) click("proximity");
		assertEquals("false This device has no proximity sensor", proximity.isChecked() + " " + ShadowToast.getTextOfLatestToast());
		shadowOf(a.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		click("proximity");
		assertTrue(proximity.isChecked());
	}
}
