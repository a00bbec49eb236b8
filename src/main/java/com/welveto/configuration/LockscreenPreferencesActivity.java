/*
 * Lockscreen settings screen. onCreate binds toggles and lists, disables lite-restricted items,
 * and shows summaries for the slider, clock and theme based on the names PopupSettings returns;
 * onResume sets those three summaries again each time the screen is shown. Choosing a wallpaper is
 * a two-step flow: a chooser result (request 3) stores the picked image Uri, then launchCropper
 * crops it to the screen size and writes it into the app's files directory.
 */
package com.welveto.configuration;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.provider.MediaStore;
import android.view.Display;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.android.camera.CropImage;
import com.welveto.PopupSettings;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResources;

import java.io.File;

public class LockscreenPreferencesActivity extends AbstractPreferenceActivity {
	ListPreference musicPlayerPreference;
	PreferenceCategory appearanceCategory;
	Preference testPreference;
	Preference wallpaperPreference;
	Preference sliderPreference;
	Preference homeHelperPreference;
	Preference clockPreference;
	Preference themePreference;
	Preference batteryPreference;
	private Uri imageUri;
	/**
	 * File name inside the app's files directory that the cropper writes to.
	 */
	private String wallpaperFileName = "customlockscreen.png";

	/**
	 * The output size and aspect ratio both come from the display; a 1080x1920 screen gives output
	 * 1080x1920 and aspect 1080:1920. With return-data false, the crop is written to the file
	 * given as EXTRA_OUTPUT rather than returned in the result intent. It reads the imageUri
	 * field, which must already be set.
	 */
	private void launchCropper() {
		final Intent intent = new Intent(this, CropImage.class);
		final Display display = this.getWindowManager().getDefaultDisplay();
		final Point point = new Point();
		display.getSize(point);

		final int width = point.x;
		final int height = point.y;

		intent.setData(imageUri);

		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);

		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);

		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);

		final File filesDirectory = context.getFilesDir();
		final String filePath = filesDirectory.getPath() + "/" + wallpaperFileName;

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		intent.putExtra("return-data", false);

		this.startActivityForResult(intent, 2);
	}

	/**
	 * Opens a system chooser for any image type; the result comes back to onActivityResult with
	 * request code 3.
	 */
	static void chooseWallpaperImage(final LockscreenPreferencesActivity activity) {
		final Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(
				Intent.createChooser(intent, activity.context.getString(StringIds.choose_image)), 3);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		// Only successful results are handled; a cancelled pick or crop does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 3:
					// The Uri is stored in the field before launchCropper reads it.
					imageUri = intent.getData();
					launchCropper();
					break;
				case 1:
					// Request 1 reuses whatever imageUri is already held.
					launchCropper();
					break;
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(context.getText(StringIds.lockscreen_settings));
		this.addPreferencesFromResource(PreferenceResources.lockscreen_preferences);

		musicPlayerPreference = (ListPreference) findPreference("lockscreen_musicplayer");
		appearanceCategory = (PreferenceCategory) findPreference("appearance");
		testPreference = findPreference("lockscreen_test");
		wallpaperPreference = findPreference("lockscreen_wallpaper");
		sliderPreference = findPreference("lockscreen_slider");
		clockPreference = findPreference("lockscreen_clock");
		themePreference = findPreference("lockscreen_theme");
		batteryPreference = findPreference("lockscreen_battery");
		homeHelperPreference = findPreference("lockscreen_homehelper");

		bindToggle("lockscreen_hidestatusbar", false);
		bindToggle("lockscreen_blockvolume", true);

		bindListPreference("lockscreen_unlockanimation", false);
		bindListPreference("lockscreen_timeformat", true);
		bindListPreference("lockscreen_dateformat", true);
		bindToggle("lockscreen_dim", false);
		bindToggle("lockscreen_haptic", false);
		bindToggle("lockscreen_alternatewallpaper", false);
		bindToggle("lockscreen_autoclear", true);

		// The home-helper item gets its click listener in every mode.
		homeHelperPreference.setOnPreferenceClickListener(new HomeHelperClickListener(this));
		if (DeviceFlags.isLite(context)) {
			disablePreference(context, batteryPreference);
		} else {
			batteryPreference.setOnPreferenceClickListener(new BatteryClickListener(this));
		}

		// slider
		if (DeviceFlags.isLite(context)) {
			disablePreference(context, sliderPreference);
		} else {
			// Looks up the summary text for the selected slider name.
			final String selected = PopupSettings.getSlider(context);
			sliderPreference.setSummary(ThemeResources.getSummary(context, "lockscreen_slider", selected));

			sliderPreference.setOnPreferenceClickListener(new SliderClickListener(this));
		}

		// clock
		if (DeviceFlags.isLite(context)) {
			disablePreference(context, clockPreference);
		} else {
			final String selected = PopupSettings.getClock(context);
			clockPreference.setSummary(ThemeResources.getSummary(context, "lockscreen_clock", selected));
			clockPreference.setOnPreferenceClickListener(new ClockClickListener(this));
		}

		// theme
		if (DeviceFlags.isLite(context)) {
			disablePreference(context, themePreference);
		} else {
			final String selected = PopupSettings.getTheme(context);

			themePreference.setSummary(ThemeResources.getSummary(context, "lockscreen_theme", selected));

			themePreference.setOnPreferenceClickListener(new ThemeClickListener(this));
		}

		testPreference.setOnPreferenceClickListener(new TestClickListener(this));

		if (DeviceFlags.isLite(context)) {
			disablePreference(context, wallpaperPreference);
		} else {
			wallpaperPreference.setOnPreferenceClickListener(new WallpaperClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The current names are read again so choices made in other screens show when the user
		// returns.
		final String slider = PopupSettings.getSlider(context);
		final String theme = PopupSettings.getTheme(context);
		final String clock = PopupSettings.getClock(context);

		sliderPreference.setSummary(ThemeResources.getSummary(context, "lockscreen_slider", slider));
		themePreference.setSummary(ThemeResources.getSummary(context, "lockscreen_theme", theme));
		clockPreference.setSummary(ThemeResources.getSummary(context, "lockscreen_clock", clock));
	}
}
