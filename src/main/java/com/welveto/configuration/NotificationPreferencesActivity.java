/*
 * Builds the global notification settings screen, inflating the popup layout when popup mode is on
 * and the standard layout otherwise. onCreate looks up each preference by key, then checks the
 * mode flags in order: basic, popup, restriction, overlay, accent, minimal. Only the first branch
 * that matches runs. It removes the rows that mode does not use and binds the rest through the
 * inherited bindToggle and bindListPreference helpers or through dedicated listeners. If no flag
 * matches, nothing is removed or bound. onResume refreshes the theme summary from shared
 * preferences.
 */
package com.welveto.configuration;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResources;

public class NotificationPreferencesActivity extends AbstractPreferenceActivity {
	/**
	 * Each field is filled by key in onCreate. findPreference returns null for a key the inflated
	 * XML lacks.
	 */
	Preference disableDuringCallsPref, bannersWhenScreenOnPref, testPref, swipeToLaunchPref, contactPicturePref;
	Preference positionPref, timeoutPref, themePref, textColorPref, customColorCodePref, lockscreenTimeFormatPref;
	Preference wakePref, contactPicturePopupPref, actionsPref, remindersPref;
	ListPreference sizePref, popupDisplayPref, accentPref, privacyPref, positionListPref;
	ListPreference popupBackgroundPref, restrictionPref;
	CheckBoxPreference customColorPref;
	PreferenceCategory appearanceCategory, behaviorCategory;
	
	/**
	 * Fetches the proximity checkbox by key instead of through a field and attaches its listener.
	 * Each of the six mode branches calls it.
	 */
	private void bindProximityListener() {
		CheckBoxPreference proxPref = (CheckBoxPreference) findPreference("notification_proximity");
		proxPref.setOnPreferenceChangeListener(new ProximityChangeListener(this));
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setTitle(context.getText(StringIds.notificationSettingsTitle));

        // The XML chosen here decides which keys exist. The test banner and test alert keys are
        // looked up only in the popup branch below.
        if(DeviceFlags.isPopupMode(context)) {
        	this.addPreferencesFromResource(PreferenceResources.popupNotificationSettings);
		} else {
			this.addPreferencesFromResource(PreferenceResources.notificationSettings);
		}
        
        testPref = findPreference("notification_test");
    	bannersWhenScreenOnPref = findPreference("notification_bannerswhenscreenon");
    	swipeToLaunchPref = findPreference("notification_swipetolaunch");
        positionPref = findPreference("notification_position");
        lockscreenTimeFormatPref = findPreference("lockscreen_timeformat");
        timeoutPref = findPreference("notification_timeout");
        themePref = findPreference("notification_theme");
        sizePref = (ListPreference) findPreference("notification_size");
        popupDisplayPref = (ListPreference) findPreference("notification_popupdisplay");
        accentPref = (ListPreference) findPreference("notification_accent");
        customColorPref = (CheckBoxPreference) findPreference("notification_customcolor");
        customColorCodePref = findPreference("notification_customcolorcode");
        textColorPref = findPreference("notification_textcolor");
        wakePref = findPreference("notification_wake");
        contactPicturePref = findPreference("notification_contactpicture");
        contactPicturePopupPref = findPreference("notification_contactpicturepopup");
        privacyPref = (ListPreference) findPreference("notification_privacy");
        // Same key as positionPref, so both fields refer to one preference; this one is cast to
        // ListPreference.
        positionListPref = (ListPreference) findPreference("notification_position");
        actionsPref = findPreference("notification_actions");
        popupBackgroundPref = (ListPreference) findPreference("notification_popupbackground");
        restrictionPref = (ListPreference) findPreference("notification_restriction");
        disableDuringCallsPref = findPreference("notification_disableduringcalls");
        remindersPref = findPreference("notification_reminders");
        
        appearanceCategory =  (PreferenceCategory) findPreference("appearance");
        behaviorCategory =  (PreferenceCategory) findPreference("behavior");
        
        // Basic mode keeps the proximity, contact picture, privacy, wake, actions,
        // disable-during-calls and banners-when-screen-on controls. It removes every other row in
        // both categories, including the test row.
        if(DeviceFlags.isBasicMode(context)) {
        	this.bindProximityListener();
        	this.bindToggle("notification_contactpicture", false);
    		this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindToggle("notification_actions", false);
    		this.bindToggle("notification_disableduringcalls", false);
    		behaviorCategory.removePreference(testPref);
    		appearanceCategory.removePreference(accentPref);
    		appearanceCategory.removePreference(customColorPref);
        	appearanceCategory.removePreference(customColorCodePref);
    		appearanceCategory.removePreference(textColorPref);
    		appearanceCategory.removePreference(themePref);
    		appearanceCategory.removePreference(lockscreenTimeFormatPref);
    		appearanceCategory.removePreference(positionPref);
    		behaviorCategory.removePreference(timeoutPref);
    		appearanceCategory.removePreference(sizePref);
    		behaviorCategory.removePreference(popupBackgroundPref);
            behaviorCategory.removePreference(remindersPref);
        	behaviorCategory.removePreference(popupDisplayPref);
    		behaviorCategory.removePreference(restrictionPref);
    		appearanceCategory.removePreference(contactPicturePopupPref);
    		this.bindToggle("notification_bannerswhenscreenon", false);
    	} else if(DeviceFlags.isPopupMode(context)) {
        	this.bindProximityListener();
        	this.bindToggle("notification_contactpicture", false);
    		this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindListPreference("notification_popupdisplay", true);
    		this.bindListPreference("lockscreen_timeformat", true);
    		this.bindListPreference("notification_timeout", true);
    		this.bindListPreference("notification_popupbackground", false);
    		this.bindToggle("notification_contactpicturepopup", false);
    		
    		String theme = DeviceFlags.getPreferences(context).getString("notification_theme", "nexus");

    		if(DeviceFlags.isLocked(context)) {
    			disablePreference(context, themePref);
    		} else {
    		    themePref.setSummary(ThemeResources.getThemeName(context, theme));
    		    themePref.setOnPreferenceClickListener(new NotificationThemeClickListener(this));
    		}
    		
    		// Two separate test rows, each given its own TestClickListener instance.
    		Preference testBannerPref = findPreference("notification_testbanner");
    		Preference testAlertPref = findPreference("notification_testalert");
    		
    		testBannerPref.setOnPreferenceClickListener(new TestClickListener(this));
    		testAlertPref.setOnPreferenceClickListener(new TestClickListener(this));
    		
    		if(DeviceFlags.isLocked(context)) {
    			disablePreference(context, remindersPref);
    		} else {
    			remindersPref.setOnPreferenceClickListener(new RemindersClickListener(this));
    		}
        } else if(DeviceFlags.isRestrictionMode(context)) {
        	this.bindProximityListener();
        	this.bindToggle("notification_contactpicture", false);
    		this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindListPreference("notification_popupbackground", false);
    		this.bindToggle("notification_actions", false);
    		this.bindToggle("notification_disableduringcalls", false);
    		this.bindListPreference("notification_restriction", true);
    		testPref.setTitle(context.getString(StringIds.testNotificationAltTitle));
        	testPref.setOnPreferenceClickListener(new TestClickListener(this));
        	appearanceCategory.removePreference(accentPref);
        	appearanceCategory.removePreference(customColorPref);
        	appearanceCategory.removePreference(customColorCodePref);
    		appearanceCategory.removePreference(textColorPref);
        	appearanceCategory.removePreference(contactPicturePopupPref);

    		String theme = DeviceFlags.getPreferences(context).getString("notification_theme", "nexus");

    		themePref.setSummary(ThemeResources.getThemeName(context, theme));
    		themePref.setOnPreferenceClickListener(new NotificationThemeClickListener(this));
    		
    		this.bindListPreference("lockscreen_timeformat", true);
    		this.bindListPreference("notification_popupdisplay", true);
    		appearanceCategory.removePreference(positionPref);
            behaviorCategory.removePreference(timeoutPref);
    		appearanceCategory.removePreference(sizePref);
    		behaviorCategory.removePreference(bannersWhenScreenOnPref);
    		
    		if(DeviceFlags.isLocked(context)) {
    			disablePreference(context, remindersPref);
    		} else {
    			remindersPref.setOnPreferenceClickListener(new RemindersClickListener(this));
    		}
        } else if(DeviceFlags.isOverlayMode(context)) {
        	this.bindProximityListener();
        	this.bindToggle("notification_contactpicture", false);
    		this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindToggle("notification_actions", false);
    		testPref.setTitle(context.getString(StringIds.testNotificationTitle));
        	testPref.setOnPreferenceClickListener(new TestClickListener(this));
        	appearanceCategory.removePreference(accentPref);
        	appearanceCategory.removePreference(customColorPref);
        	appearanceCategory.removePreference(customColorCodePref);
    		appearanceCategory.removePreference(textColorPref);
    		behaviorCategory.removePreference(popupBackgroundPref);
        	appearanceCategory.removePreference(contactPicturePopupPref);

    		String theme = DeviceFlags.getPreferences(context).getString("notification_theme", "nexus");

    		themePref.setSummary(ThemeResources.getThemeName(context, theme));
    		themePref.setOnPreferenceClickListener(new NotificationThemeClickListener(this));
    		behaviorCategory.removePreference(bannersWhenScreenOnPref);
    		behaviorCategory.removePreference(popupDisplayPref);
    		behaviorCategory.removePreference(restrictionPref);
    		this.bindListPreference("lockscreen_timeformat", true);
    		this.bindListPreference("notification_timeout", true);
    		this.bindListPreference("notification_position", true);
    		this.bindListPreference("notification_size", false);
    		
    		if(DeviceFlags.isLocked(context)) {
    			disablePreference(context, remindersPref);
    		} else {
    			remindersPref.setOnPreferenceClickListener(new RemindersClickListener(this));
    		}
        } else if(DeviceFlags.isAccentMode(context)) {
        	this.bindProximityListener();
        	this.bindToggle("notification_contactpicture", false);
    		this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindToggle("notification_actions", false);
    		testPref.setTitle(context.getString(StringIds.testNotificationTitle));
        	testPref.setOnPreferenceClickListener(new TestClickListener(this));
        	appearanceCategory.removePreference(themePref);
        	appearanceCategory.removePreference(contactPicturePopupPref);
        	behaviorCategory.removePreference(popupBackgroundPref);
            behaviorCategory.removePreference(restrictionPref);

    		this.bindListPreference("notification_accent", false);
    		this.bindToggle("notification_customcolor", false);
    		
    		// Each color picker is disabled on its own when locked, while the accent list and
    		// custom color toggle are bound through the shared helpers.
    		if(DeviceFlags.isLocked(context)) {
	        	disablePreference(context, customColorCodePref);
	        } else {
	        	customColorCodePref.setOnPreferenceClickListener(new CustomColorClickListener(this));
			}
    		
    		if(DeviceFlags.isLocked(context)) {
	        	disablePreference(context, textColorPref);
	        } else {
	        	textColorPref.setOnPreferenceClickListener(new CustomColorClickListener(this, "notification_textcolor"));
			}

            behaviorCategory.removePreference(bannersWhenScreenOnPref);
            behaviorCategory.removePreference(popupDisplayPref);
            this.bindListPreference("lockscreen_timeformat", true);
    		this.bindListPreference("notification_timeout", true);
    		this.bindListPreference("notification_position", true);
    		this.bindListPreference("notification_size", false);
    		
    		if(DeviceFlags.isLocked(context)) {
    			disablePreference(context, remindersPref);
    		} else {
    			remindersPref.setOnPreferenceClickListener(new RemindersClickListener(this));
    		}
        } else if(DeviceFlags.isMinimalMode(context)) {
        	this.bindListPreference("notification_privacy", false);
    		this.bindToggle("notification_wake", true);
    		this.bindProximityListener();
        	getPreferenceScreen().removePreference(appearanceCategory);
        	behaviorCategory.removePreference(actionsPref);
        	behaviorCategory.removePreference(disableDuringCallsPref);
        	behaviorCategory.removePreference(bannersWhenScreenOnPref);
   		 	behaviorCategory.removePreference(testPref);
	        behaviorCategory.removePreference(timeoutPref);
	        behaviorCategory.removePreference(popupBackgroundPref);
            behaviorCategory.removePreference(remindersPref);
        	behaviorCategory.removePreference(popupDisplayPref);
    		behaviorCategory.removePreference(restrictionPref);
    	}
    }
    
	/**
	 * Reads the theme with the same "nexus" fallback as onCreate and sets the summary before
	 * calling super. It does this in every mode, including those where the theme row was removed
	 * from its category.
	 */
	@Override
	protected void onResume() {
		String theme = DeviceFlags.getPreferences(context).getString("notification_theme", "nexus");

		themePref.setSummary(ThemeResources.getThemeName(context, theme));
		
		super.onResume();
	}
}
