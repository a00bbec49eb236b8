/*
 * Exercises the lockscreen settings screen and the selector activities its rows start. click fires
 * a row's click listener and returns the next started intent, open builds that intent's activity,
 * and swipe moves a selector's pager so the selector stores the shown page. Tests then read stored
 * values through prefs and row summaries through summaries. Started intents queue on the
 * application shadow and are read back in launch order, so each click is followed by exactly one
 * read of started().
 */
package com.welveto.configuration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.preference.*;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welveto.R;
import com.welveto.ThemeConfig;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Calls the listener directly rather than through the list, so the row must have a click
	 * listener; the result is null when the listener starts nothing.
	 */
	private Intent click(final PreferenceActivity screen, final String key) {
		final Preference row = screen.findPreference(key);
		row.getOnPreferenceClickListener().onPreferenceClick(row);
		return started();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Builds the intent's target, so a wrong one fails. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(final Intent intent) throws Exception {
		// The intent itself goes to the built activity, so its extras reach that activity's
		// onCreate.
		return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static <T extends Activity> T swipe(final T selector, final int pager, final int page) {
		((ViewPager) selector.findViewById(pager)).setCurrentItem(page);
		// Idling the main looper runs the work the page change posted, so the stored choice is in
		// place before prefs reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return selector;
	}

	private static String summaries(final PreferenceActivity s) {
		return s.findPreference("lockscreen_slider").getSummary() + " " + s.findPreference("lockscreen_clock").getSummary() + " "
				+ s.findPreference("lockscreen_theme").getSummary();
	}

	private String prefs(final String key) {
		// Gives null for a key that was never stored, which the source-theme test expects for
		// notification_theme.
		return DeviceFlags.getPreferences(app).getString(key, null);
	}

	/**
	 * Pager index and stored value differ for slider and clock: page 1 stores slider2 and page 2
	 * stores clock3, while the theme selector stores the name dark.
	 */
	@Test
	public void rowsOpenSelectorsWhoseShownPageIsStoredAndSummarised() throws Exception {
		final var controller = Robolectric.buildActivity(LockscreenPreferencesActivity.class).setup();
		final var screen = controller.get();
		assertEquals("Bar Digital Light", summaries(screen));

		final ThemeSelectorActivity slider = swipe(open(click(screen, "lockscreen_slider")), R.id.themePager, 1);
		final var theme = swipe(open(click(screen, "lockscreen_theme")), R.id.themePager, 1);
		swipe(open(click(screen, "lockscreen_clock")), R.id.clock_style_pager, 2);
		assertEquals("Slider [Bar, Ring] Lockscreen theme", slider.getTitle() + " " + slider.themeLabels + " " + theme.getTitle());
		assertEquals("slider2 dark clock3", prefs("lockscreen_slider") + " " + prefs("lockscreen_theme") + " " + prefs("lockscreen_clock"));

		// The screen is paused and resumed before the summaries are checked, so the new values are
		// read from storage on resume.
		controller.pause().resume();
		assertEquals("Ring Slim Dark", summaries(screen));
		assertEquals(LockscreenIconsPreferencesActivity.class.getName() + HomeHelperPreferencesActivity.class.getName(),
				click(screen, "lockscreen_battery").getComponent().getClassName() + click(screen, "lockscreen_homehelper").getComponent().getClassName());
	}

	/**
	 * An installed package stored as lockscreen_theme is listed after the built-in themes, and the
	 * selector opens on its index, here 2.
	 */
	@Test
	public void themeSelectorListsInstalledThemeOpensOnStoredOneAndLinksToStore() throws Exception {
		final String red = "com.example.popupnotifications.theme.red";
		shadowOf(app.getPackageManager()).addPackage(red);
		DeviceFlags.getPreferences(app).edit().putString("lockscreen_theme", red).commit();

		final ThemeSelectorActivity selector = open(click(open(new Intent(app, LockscreenPreferencesActivity.class)), "lockscreen_theme"));
		final ViewPager pager = selector.findViewById(R.id.themePager);
		assertEquals("[Light, Dark, " + red + "] 2 Dark", selector.themeLabels + " " + pager.getCurrentItem() + " "
				+ ((TextView) pager.getChildAt(0).findViewById(R.id.themeTitleBottom)).getText());

		// The store menu item starts a market search view, taken from the started-activity queue.
		selector.onOptionsItemSelected(shadowOf(selector).getOptionsMenu().findItem(R.id.themeStoreItem));
		final Intent store = started();
		assertEquals(Intent.ACTION_VIEW + " market://search?q=popupnotifications.theme", store.getAction() + " " + store.getData());
	}

	/**
	 * With a package extra the selector edits that source's ThemeConfig: it lists theme values,
	 * opens on the saved slate at index 2, and swiping to index 0 saves default there while the
	 * global notification_theme stays unset.
	 */
	@Test
	public void sourceThemeChoiceIsStoredInThatSourcesConfig() throws Exception {
		final ThemeConfig config = new ThemeConfig("com.example.chat");
		config.setTheme("slate");
		ThemeResolver.save(app, config);
		final ThemeSelectorActivity selector = open(new Intent(app, ThemeSelectorActivity.class).putExtra("package", "com.example.chat"));
		assertEquals("[default, nexus, slate] 2", selector.themeValues + " " + ((ViewPager) selector.findViewById(R.id.themePager)).getCurrentItem());

		swipe(selector, R.id.themePager, 0);
		assertEquals("default null", ThemeResolver.resolve(app, "com.example.chat").getTheme() + " " + prefs("notification_theme"));
	}

	/**
	 * Native graphics mode makes decoding and cropping produce real pixels, so the output file's
	 * size can be checked.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedWallpaperIsCroppedToDisplaySize() throws Exception {
		final LockscreenPreferencesActivity screen = open(new Intent(app, LockscreenPreferencesActivity.class));
		final Intent chooser = click(screen, "lockscreen_wallpaper");
		assertEquals("android.intent.action.CHOOSER Intent { act=android.intent.action.GET_CONTENT typ=image/* }",
				chooser.getAction() + " " + chooser.getParcelableExtra(Intent.EXTRA_INTENT));

		// Answering the chooser with an image URI makes the screen start a crop request, which
		// started() reads next.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("android.resource://com.welveto/" + R.drawable.clock1)));
		final Intent crop = started();
		final var display = screen.getResources().getDisplayMetrics();
		final int result = shadowOf((Activity) open(crop)).getResultCode();
		final var out = android.graphics.BitmapFactory.decodeFile(((Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(Activity.RESULT_OK + " " + display.widthPixels + "x" + display.heightPixels, result + " " + out.getWidth() + "x" + out.getHeight());
		// Cross-multiplying checks that the output keeps the requested aspect without division,
		// e.g. 320x480 with aspectX 2 and aspectY 3 gives 320 * 3 = 480 * 2 = 960.
		assertEquals(out.getWidth() * crop.getIntExtra("aspectY", 0), out.getHeight() * crop.getIntExtra("aspectX", 0));
	}

	/**
	 * A home activity is registered with a MAIN and HOME filter, so the launcher dialog has
	 * exactly one entry; picking it stores the package name and uses the entry's label as the
	 * summary.
	 */
	@Test
	public void homeHelperListsHomeAppsAndStoresChoices() throws Exception {
		final ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		final var packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(home);
		packages.addIntentFilterForActivity(home, filter);
		final HomeHelperPreferencesActivity screen = open(new Intent(app, HomeHelperPreferencesActivity.class));

		click(screen, "homehelper_launcher");
		final var dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		dialog.clickOnItem(0);
		assertEquals("1 com.example.launcher " + dialog.getItems()[0],
				dialog.getItems().length + " " + prefs("homehelper_launcher") + " " + screen.findPreference("homehelper_launcher").getSummary());

		final Preference enable = screen.findPreference("homehelper_enable");
		// Only the change listener is invoked and the checkbox is never set, so the stored true
		// shows that the listener writes the value itself.
		enable.getOnPreferenceChangeListener().onPreferenceChange(enable, true);
		assertEquals("true android.settings.HOME_SETTINGS", DeviceFlags.getPreferences(app).getBoolean("homehelper_enable", false) + " " + click(screen, "homehelper_defaulthome").getAction());
	}
}
