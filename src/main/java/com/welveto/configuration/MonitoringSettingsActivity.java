/*
 * Builds a per-app notification settings screen for the app named by the "packageName" intent
 * extra, which is either an installed package or one of the special values "sms" and
 * "missedcalls". onCreate inflates the preference XML and looks up each preference by key. It then
 * resolves a ThemeConfig for that package through ThemeResolver and, guided by the DeviceFlags
 * mode checks, removes, disables or fills each preference and attaches a change or click listener.
 * applyNotificationState runs last to enable or disable the controls as a group. The action bar
 * switch built in onCreateOptionsMenu shows and edits the same enabled flag.
 */
package com.welveto.configuration;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.RingtonePreference;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Switch;

import com.welveto.ListResources;
import com.welveto.MenuResources;
import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.welveto.ThemeConfig;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;
import com.welveto.util.ThemeResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonitoringSettingsActivity extends AbstractPreferenceActivity {
    ListPreference vibrationPatternPref;
    ListPreference vibrationNotificationPref;
    ListPreference soundNotificationPref,timeoutPref, notificationAccentPref, privacyPref, displayPref;
    RingtonePreference ringtonePref;
    /**
     * vibrationEnablePref is looked up in onCreate with the same key as vibrationPatternPref, so
     * both fields refer to one preference object and enabling one enables the other.
     */
    Preference ringtoneResetPref, vibrationEnablePref, textColorPref, customColorCodePref, notificationThemePref;
    EditTextPreference filterPref;
    CheckBoxPreference groupNotificationsPref, reminderPref, customColorPref;
    /**
     * Read from the intent extras in onCreate. Every ThemeResolver lookup in this class is keyed
     * by it, so applyNotificationState, the menu and onResume all rely on onCreate having set it
     * first.
     */
    String packageName;

    PreferenceCategory appearanceCategory;
    PreferenceCategory behaviorCategory;
    ListPreference missedCallsLaunchPref;
    ListPreference smsLaunchPref;
    /**
     * Filled on the first onCreate only while still null. The title lookup below calls
     * getPackageManager() directly rather than using this field.
     */
    private PackageManager packageManager;
    
    /**
     * Prepends a default choice to a ListPreference. It builds arrays one longer than the current
     * entries and copies each old entry and value up by one index. For example, entries {A, B}
     * with values {1, 2} become {Default, A, B} with values {"default", 1, 2}. The array sizes
     * come from getEntries while the loop bound comes from getEntryValues, so the two must have
     * equal length. Each call adds another default row.
     */
    private void addDefaultEntry(ListPreference listPreference) {
    	CharSequence[] entries = new CharSequence[listPreference.getEntries().length + 1];
        CharSequence[] values = new CharSequence[listPreference.getEntries().length + 1];

        entries[0] = context.getString(StringIds.defaultOption);
        values[0] = "default";
        
        for(int i=1; i<listPreference.getEntryValues().length+1; i++) {
            entries[i] = listPreference.getEntries()[i-1];
            values[i] = listPreference.getEntryValues()[i-1];
        }

        listPreference.setEntries(entries);
        listPreference.setEntryValues(values);
    }
    
    /**
     * Sets the enabled state of the per-app controls in two passes. The group pass turns every
     * collected preference on when the config is enabled and the device is not locked. When the
     * config is enabled but locked, the preferences keep whatever state they already had. When the
     * config is disabled, all of them are turned off. The sound and vibration passes then set the
     * ringtone, reset and pattern controls again, so they can differ from the group result.
     */
    final void applyNotificationState() {
		ThemeConfig themeConfig = ThemeResolver.resolve(this.context, packageName);
		
		if(themeConfig.isEnabled()) {
			for(Preference preference : buildPreferenceList()) {
				if(!DeviceFlags.isLocked(this.context)) {
					preference.setEnabled(true);
				}
			}
		} else {
			for(Preference preference : buildPreferenceList()) {
				preference.setEnabled(false);
			}
		}
		
		// Device-wide sound toggle, defaulting to false. It is consulted only when this app's
		// sound mode is -1.
		boolean isDeviceSpecificSound = DeviceFlags.getPreferences(context).getBoolean("sound_notification", false);

		// Enable or disable sound and ringtone appropriately
		if(themeConfig.getSoundMode() == 1) {
        	this.ringtonePref.setEnabled(true);
        	this.ringtoneResetPref.setEnabled(true);
		} else if(themeConfig.getSoundMode() == -1) {
			if (isDeviceSpecificSound && !DeviceFlags.isLocked(this.context)) {
				this.ringtonePref.setEnabled(true);
	        	this.ringtoneResetPref.setEnabled(true);
			} else {
				this.ringtonePref.setEnabled(false);
	        	this.ringtoneResetPref.setEnabled(false);
			}
		} else {
			this.ringtonePref.setEnabled(false);
        	this.ringtoneResetPref.setEnabled(false);
		}

		// Device-wide vibration toggle, defaulting to false. It matters only when the app's
		// vibration mode is -1.
		boolean isDeviceSpecificVibration = DeviceFlags.getPreferences(context).getBoolean("vibration_notification", false);

		// Enable or disable vibration appropriately
		if(themeConfig.getVibrationMode() == 1) {
        	this.vibrationEnablePref.setEnabled(true);
		} else if(themeConfig.getVibrationMode() == -1) {
			if (isDeviceSpecificVibration && !DeviceFlags.isLocked(this.context)) { 
		        	this.vibrationEnablePref.setEnabled(true);
			} else {
				this.vibrationEnablePref.setEnabled(false);
			}
		} else {
			this.vibrationEnablePref.setEnabled(false);
		}
	}
	
	/**
	 * Collects the preferences governed by the enabled flag, choosing them with the same mode
	 * checks onCreate uses. The reminder is added outside basic mode and display only in popup
	 * mode. Either the theme picker or the four accent controls are added depending on accent
	 * mode. Grouping is added outside overlay and accent modes, and timeout in overlay, accent or
	 * popup mode. A new list is built on each call.
	 */
	private List<Preference> buildPreferenceList() {
		List<Preference> list = new ArrayList<>();
		
		list.add(vibrationNotificationPref);
		list.add(vibrationPatternPref);
		list.add(soundNotificationPref);
		list.add(ringtonePref);
		list.add(ringtoneResetPref);
		list.add(privacyPref);
		
		if(!DeviceFlags.isBasicMode(context)) {
			list.add(reminderPref);
		}
		
		if(DeviceFlags.isPopupMode(context)) {
			list.add(displayPref);
		}
		
		list.add(filterPref);
		
		if(!DeviceFlags.isAccentMode(context)) {
			list.add(notificationThemePref);
		} else {
			list.add(notificationAccentPref);
			list.add(customColorPref);
			list.add(customColorCodePref);
			list.add(textColorPref);
		}
		
		if(!DeviceFlags.isOverlayMode(context) && !DeviceFlags.isAccentMode(context)) {
			list.add(groupNotificationsPref);
		}
		
		if(DeviceFlags.isOverlayMode(context) || DeviceFlags.isAccentMode(context) || DeviceFlags.isPopupMode(context)) {
			list.add(timeoutPref);
		}
		
		return list;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow and, further down, the app icon are set only from API 14 on, matching the
        // check in onCreateOptionsMenu.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

        if(this.packageManager == null) {
			this.packageManager = getPackageManager();
		}
        
        // Must come before every findPreference call below, since until then the screen holds none
        // of these keys.
        addPreferencesFromResource(PreferenceResources.monitoringSettings);
        
        soundNotificationPref = (ListPreference) findPreference("singleapp_sound_notification");
        ringtonePref = (RingtonePreference) findPreference("singleapp_sound_ringtone");
        ringtoneResetPref = findPreference("singleapp_sound_ringtonereset");
        vibrationNotificationPref = (ListPreference) findPreference("singleapp_vibration_notification");
        vibrationPatternPref = (ListPreference) findPreference("singleapp_vibration_pattern");
        groupNotificationsPref = (CheckBoxPreference) findPreference("singleapp_group_notifications");
        notificationThemePref = findPreference("singleapp_notification_theme");
        notificationAccentPref = (ListPreference) findPreference("singleapp_notification_accent");
        customColorPref = (CheckBoxPreference) findPreference("singleapp_notification_customcolor");
        customColorCodePref = findPreference("singleapp_notification_customcolorcode");
        textColorPref = findPreference("singleapp_notification_textcolor");
        filterPref = (EditTextPreference) findPreference("singleapp_filter");
        privacyPref = (ListPreference) findPreference("singleapp_privacy");
        // Same key as vibrationPatternPref.
        vibrationEnablePref = findPreference("singleapp_vibration_pattern");
        missedCallsLaunchPref = (ListPreference) findPreference("singleapp_missedcalls_launchaction");
        timeoutPref = (ListPreference) findPreference("singleapp_timeout");
        smsLaunchPref = (ListPreference) findPreference("singleapp_sms_launchaction");
        reminderPref = (CheckBoxPreference) findPreference("singleapp_reminder");
        displayPref = (ListPreference) findPreference("singleapp_notification_display");
        
        appearanceCategory =  (PreferenceCategory) findPreference("appearance");
        behaviorCategory =  (PreferenceCategory) findPreference("behavior");

        // getExtras() and the "packageName" string are used without null checks, so the activity
        // has to be started with this extra. The equals calls below depend on it being non-null.
        packageName = getIntent().getExtras().getString("packageName");

        // The two special names get fixed titles. Any other name is looked up as an installed
        // package and titled with its label. If the package is not found, the exception is printed
        // and the activity keeps its default title.
        if(packageName.equals("sms")) {
        	setTitle(context.getString(StringIds.smsTitle));
		} else if(packageName.equals("missedcalls")) {
			setTitle(context.getString(StringIds.missedCallsTitle));
		} else {
			ApplicationInfo app = null;
			
			try {
				app = getPackageManager().getApplicationInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			if(app != null) {
				setTitle(app.loadLabel(getPackageManager()).toString());
			}
		}
        
        Drawable icon = DeviceFlags.getAppIcon(context, packageName);
        
        if(icon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getActionBar().setIcon(icon);
		}

        // Snapshot of this app's settings used to seed every control below. Most listeners receive
        // only the activity, while the color code and text color listeners also receive this
        // config.
        ThemeConfig themeConfig = ThemeResolver.resolve(this.context, packageName);
        
        // Each of the five sound and vibration blocks follows the same pattern. It is skipped
        // entirely in minimal mode, where the sound and vibration categories are removed further
        // down. When locked, the control is disabled. Otherwise it is filled from the config and
        // given a listener.
        if(!DeviceFlags.isMinimalMode(context)) {
	        if(DeviceFlags.isLocked(context)) {
	        	this.disablePreference(context, soundNotificationPref);
	        } else {
	        	// The int mode is stored as its string form and must match one of the list's entry
	        	// values for getEntry to return a label. For example, mode -1 selects the entry
	        	// whose value is "-1".
	        	soundNotificationPref.setValue(String.valueOf(themeConfig.getSoundMode()));
	        	soundNotificationPref.setSummary(soundNotificationPref.getEntry());
	        	soundNotificationPref.setOnPreferenceChangeListener(new SoundNotificationListener(this));
	        }
        }
        
        if(!DeviceFlags.isMinimalMode(context)) {
	        if(DeviceFlags.isLocked(context)) {
	        	this.disablePreference(context, ringtonePref);
	        } else {
		        String ringtoneName = "";
		        
		        // An empty ringtone string is shown with the default label. Otherwise the string
		        // is parsed as a URI and the ringtone's title becomes the summary.
		        if(!themeConfig.getRingtone().equals("")) {
		        	Uri ringtoneUri = Uri.parse(themeConfig.getRingtone());
		            Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
		            ringtoneName = ringtone.getTitle(context);
		        } else {
		        	ringtoneName = context.getString(StringIds.defaultOption);
		        }
		        
		        ringtonePref.setSummary(ringtoneName);
		        ringtonePref.setOnPreferenceChangeListener(new RingtoneChangeListener(this));
	        }
        }
        
        if(!DeviceFlags.isMinimalMode(context)) {
	        if(DeviceFlags.isLocked(context)) {
	        	this.disablePreference(context, ringtoneResetPref);
	        } else {
	        	ringtoneResetPref.setOnPreferenceClickListener(new RingtoneResetClickListener(this));
	        }
        }

        if(!DeviceFlags.isMinimalMode(context)) {
	        if(DeviceFlags.isLocked(context)) {
	        	this.disablePreference(context, vibrationNotificationPref);
	        } else {
	        	vibrationNotificationPref.setValue(String.valueOf(themeConfig.getVibrationMode()));
	        	vibrationNotificationPref.setSummary(vibrationNotificationPref.getEntry());
	        	vibrationNotificationPref.setOnPreferenceChangeListener(new VibrationNotificationListener(this));
	        }
        }
        
        if(!DeviceFlags.isMinimalMode(context)) {
	        if(DeviceFlags.isLocked(context)) {
	        	this.disablePreference(context, vibrationPatternPref);
	        } else {
		        // Copies the current entries into a new array with the default label at index 0
		        // and the copies shifted up by one. The entry values then get the same treatment
		        // with "default" at index 0. This gives the same result as addDefaultEntry,
		        // written out inline.
		        CharSequence[] entries = new CharSequence[vibrationPatternPref.getEntries().length];
		        
		        for(int i=0; i<entries.length; i++) {
		        	entries[i] = vibrationPatternPref.getEntries()[i];
		        }

		        CharSequence[] newEntries = new CharSequence[1 + entries.length];

		        newEntries[0] = context.getString(StringIds.defaultOption);
		        System.arraycopy(entries, 0, newEntries, 1, entries.length);
		        vibrationPatternPref.setEntries(newEntries);

		        entries = new CharSequence[vibrationPatternPref.getEntryValues().length];

		        for(int i=0; i<entries.length; i++) {
		        	entries[i] = vibrationPatternPref.getEntryValues()[i];
		        }

		        newEntries = new CharSequence[1 + entries.length];

		        newEntries[0] = "default";
		        System.arraycopy(entries, 0, newEntries, 1, entries.length);
		        vibrationPatternPref.setEntryValues(newEntries);

		        // The stored pattern is converted to a string and matched against the entry
		        // values, which now include the added "default".
		        vibrationPatternPref.setValue(String.valueOf(themeConfig.getVibrationPattern()));
	        	vibrationPatternPref.setSummary(vibrationPatternPref.getEntry());
		        vibrationPatternPref.setOnPreferenceChangeListener(new VibrationPatternListener(this));
	        }
        }
        
        // Minimal mode removes the whole sound and vibration categories by key, which is why the
        // five blocks above skip that mode.
        if(DeviceFlags.isMinimalMode(context)) {
	        getPreferenceScreen().removePreference(findPreference("sound"));
	        getPreferenceScreen().removePreference(findPreference("vibration"));
        }
        
        // Grouping is removed in overlay, accent and minimal modes and disabled in basic mode when
        // locked. In every other case the checkbox is filled and wired, including when locked in
        // the remaining modes.
        if(DeviceFlags.isOverlayMode(context) || DeviceFlags.isAccentMode(context) || DeviceFlags.isMinimalMode(context)) {
	        getPreferenceScreen().removePreference(groupNotificationsPref);
	    } else if(DeviceFlags.isBasicMode(context) && DeviceFlags.isLocked(context)) {
	    	this.disablePreference(context, groupNotificationsPref);
        } else {
        	// For the two special names the checkbox is retitled to speak of messages rather than
        	// notifications.
        	if(packageName.equals("sms") || packageName.equals("missedcalls")) {
        		groupNotificationsPref.setTitle(context.getString(StringIds.groupMessagesTitle));
        	}
        	
        	groupNotificationsPref.setChecked(themeConfig.isGroupNotifications());
        	groupNotificationsPref.setOnPreferenceChangeListener(new GroupNotificationsListener(this));
        }
        
        String notificationTheme;
        
        notificationTheme = themeConfig.getTheme();
        
        // Basic and minimal modes drop the whole appearance category. Otherwise accent mode
        // removes the theme picker, because the accent controls further down take its place.
        if(DeviceFlags.isBasicMode(context) || DeviceFlags.isMinimalMode(context)) {
	    	getPreferenceScreen().removePreference(appearanceCategory);
        } else {
	        if(!DeviceFlags.isAccentMode(context)) {
		        if(DeviceFlags.isLocked(context)) {
		        	this.disablePreference(context, notificationThemePref);
		        } else {
			        notificationThemePref.setSummary(ThemeResources.getThemeName(context, notificationTheme));
			        notificationThemePref.setOnPreferenceClickListener(new ThemeClickListener(this));
		        }
			} else {
				appearanceCategory.removePreference(notificationThemePref);
			}
        }
        
        // The summary is replaced by the filter text only when it is non-empty, so an empty filter
        // keeps the summary from the XML.
        if(DeviceFlags.isLocked(context)) {
        	disablePreference(context, filterPref);
        } else {
	        filterPref.setDialogMessage(context.getString(StringIds.filterDialogMessage));
	        filterPref.setText(themeConfig.getFilter());
			
			if(!TextUtils.isEmpty(themeConfig.getFilter())) {
				filterPref.setSummary(filterPref.getText());
			}
			
			filterPref.setOnPreferenceChangeListener(new FilterChangeListener(this));
        }
        
        if(DeviceFlags.isLocked(context)) {
        	disablePreference(context, privacyPref);
        } else {
	        // In minimal mode the privacy list is swapped for a shorter set before the default row
	        // is added, so the default row sits at index 0 of whichever set is in use.
	        if(DeviceFlags.isMinimalMode(context)) {
	        	privacyPref.setEntries(context.getResources().getStringArray(ListResources.privacyMinimalEntries));
	            privacyPref.setEntryValues(context.getResources().getStringArray(ListResources.privacyMinimalValues));
	        }

	        // Runs before setValue so the stored value can also match the added "default" row.
	        addDefaultEntry(privacyPref);

	        privacyPref.setValue(String.valueOf(themeConfig.getPrivacy()));
	        privacyPref.setSummary(privacyPref.getEntry());
	
	        privacyPref.setOnPreferenceChangeListener(new PrivacyChangeListener(this));
        }
        
        // The reminder row is removed in basic and minimal modes, disabled when locked, and
        // otherwise set from the config.
        if(DeviceFlags.isBasicMode(context) || DeviceFlags.isMinimalMode(context)) {
	        behaviorCategory.removePreference(reminderPref);
	    } else if(DeviceFlags.isLocked(context)) {
	    	disablePreference(context, reminderPref);
        } else {
	        reminderPref.setChecked(themeConfig.isReminder());
	        reminderPref.setOnPreferenceChangeListener(new ReminderChangeListener(this));
        }

        // The timeout row stays only in overlay, accent or popup mode, and never in minimal mode.
        // Popup mode with minimal off, for example, keeps the row and gives it the popup title.
        if(!(DeviceFlags.isOverlayMode(context) || DeviceFlags.isAccentMode(context) || DeviceFlags.isPopupMode(context)) || DeviceFlags.isMinimalMode(context)) {
			behaviorCategory.removePreference(timeoutPref);
        } else {
        	if(DeviceFlags.isPopupMode(context)) {
        		timeoutPref.setTitle(context.getString(StringIds.popupTimeoutTitle));
        	}
			
			if(!DeviceFlags.isLocked(context)) {
				ListPreference preference = timeoutPref;
				
		    	// Same prepend as addDefaultEntry, except the default value is "-1" instead of
		    	// "default". A config timeout of -1 therefore shows the default label.
		    	CharSequence[] entries = new CharSequence[preference.getEntries().length+1];
			    CharSequence[] values = new CharSequence[preference.getEntries().length+1];
			
			    entries[0] = context.getString(StringIds.defaultOption);
			    values[0] = String.valueOf(-1);
			    
			    for(int i=1; i<preference.getEntries().length+1; i++) {
			        entries[i] = preference.getEntries()[i-1];
			        values[i] = preference.getEntryValues()[i-1];
			    }
			
			    preference.setEntries(entries);
			    preference.setEntryValues(values);
			    
			    timeoutPref.setValue(String.valueOf(themeConfig.getTimeout()));
			    timeoutPref.setSummary(timeoutPref.getEntry());
				timeoutPref.setOnPreferenceChangeListener(new TimeoutChangeListener(this));
			} else {
				this.disablePreference(context, timeoutPref);
			}
		}
        
        // Popup mode fills the display list. Its summary comes from getEntryForValue, inherited
        // from the base activity, rather than from getEntry.
        if(DeviceFlags.isPopupMode(context)) {
        	displayPref.setValue(themeConfig.getDisplay());
		    displayPref.setSummary(this.getEntryForValue(displayPref, displayPref.getValue()));
		    displayPref.setOnPreferenceChangeListener(new DisplayChangeListener(this));
        } else {
        	getPreferenceScreen().removePreference(displayPref);
        }

        // The default row is added before the lock check, so the list has it whether or not the
        // control ends up disabled.
        if(DeviceFlags.isAccentMode(context)) {
        	this.addDefaultEntry(notificationAccentPref);
        	
			if(DeviceFlags.isLocked(context)) {
				this.disablePreference(context, notificationAccentPref);
			} else {
				// A stored accent absent from the resource array falls back to "default" with the
				// default label. That array lacks the added row, so a stored "default" also takes
				// the else branch, with the same result.
				List<String> values = Arrays.asList(context.getResources().getStringArray(ListResources.accentValues));
				
				if(values.contains(themeConfig.getAccent())) {
			        notificationAccentPref.setValue(String.valueOf(themeConfig.getAccent()));
			        notificationAccentPref.setSummary(notificationAccentPref.getEntry());
				} else {
					notificationAccentPref.setValue("default");
					notificationAccentPref.setSummary(context.getString(StringIds.defaultOption));
				}

		        notificationAccentPref.setOnPreferenceChangeListener(new AccentChangeListener(this));
			}
			
			// Custom color is stored as an int, and only 1 counts as checked.
			if(themeConfig.getCustomColor() == 1) {
				customColorPref.setChecked(true);
			} else {
				customColorPref.setChecked(false);
			}
			
			if(DeviceFlags.isLocked(context)) {
				disablePreference(context, customColorPref);
			} else {
				customColorPref.setOnPreferenceChangeListener(new CustomColorChangeListener(this));
			}
			
			if(customColorPref.isChecked() && DeviceFlags.isLocked(context)) {
				customColorPref.setEnabled(true);
	        	textColorPref.setEnabled(true);
			}

			if(DeviceFlags.isLocked(context)) {
	        	disablePreference(context, customColorCodePref);
	        } else {
	        	customColorCodePref.setOnPreferenceClickListener(new CustomColorCodeClickListener(this, themeConfig));
			}
			
			if(DeviceFlags.isLocked(context)) {
	        	disablePreference(context, textColorPref);
	        } else {
	        	textColorPref.setOnPreferenceClickListener(new TextColorClickListener(this, themeConfig));
			}
		} else {
			appearanceCategory.removePreference(notificationAccentPref);
        	appearanceCategory.removePreference(customColorPref);
			appearanceCategory.removePreference(customColorCodePref);
			appearanceCategory.removePreference(textColorPref);
		}
        
        // Runs after every preference is wired so the enabled flag and the sound and vibration
        // modes have the last word on what is enabled.
        applyNotificationState();
    }
    
	/**
	 * From API 14 on, inflates the menu and casts its first item's action view to a Switch. The
	 * switch is set from a freshly resolved config's enabled flag and given a listener holding
	 * that config. Below API 14 no menu is inflated, but true is still returned.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(MenuResources.monitoringSettingsMenu, menu);
			Switch switchy = (Switch) menu.getItem(0).getActionView();
			ThemeConfig themeConfig = ThemeResolver.resolve(this.context, packageName);

			if(themeConfig.isEnabled()) {
				switchy.setChecked(true);
			} else {
				switchy.setChecked(false);
			}
			
			switchy.setOnCheckedChangeListener(new SwitchCheckListener(this, themeConfig));
		}
	    return true;
	}
	
	/**
	 * The home item finishes the activity and still falls through to the superclass handler, whose
	 * result is returned for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home: {
	        finish();
	        break;
	    }
	    }
	    
	    return super.onOptionsItemSelected(item);
	}
    
    /**
     * Resolves the config again on every resume, so theme and filter changes made since onCreate
     * show up. This is skipped in basic mode and when locked. As in onCreate, an empty filter
     * leaves the summary unchanged.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	if (!DeviceFlags.isBasicMode(this.context)) {
    		if (!DeviceFlags.isLocked(this.context)) {
    			ThemeConfig config = ThemeResolver.resolve(this.context, this.packageName);
    			String theme = config.getTheme();
    			this.notificationThemePref.setSummary(ThemeResources.getThemeName(this.context, theme));
    			String newFilterText = config.getFilter();
    			if(!TextUtils.isEmpty(newFilterText)) {
    				filterPref.setSummary(newFilterText);
    			}
    		}
    	}
    }
}
