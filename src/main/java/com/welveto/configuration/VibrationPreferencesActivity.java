/*
 * Builds the vibration settings screen: it inflates the vibration preferences, binds the
 * notification vibration toggle and the pattern list to their summaries, then decides whether to
 * show the haptic checkbox.
 */
package com.welveto.configuration;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.welveto.StringIds;
import com.welveto.PreferenceResources;
import com.welveto.util.DeviceFlags;

public class VibrationPreferencesActivity extends AbstractPreferenceActivity {
	CheckBoxPreference vibrationHapticPreference;	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Set screen title
		this.setTitle(context.getText(StringIds.vibrationSettingsTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.vibrationPreferences);
		
		
		vibrationHapticPreference = (CheckBoxPreference) findPreference("vibration_haptic");
		
	
		//Bind preferences to summaries
		bindToggle("vibration_notification", true);
		bindListPreference("vibration_pattern", false);	
		
		//Hide based on support 
		if (!DeviceFlags.isNotificationToaster(context) && !DeviceFlags.isAlternateEdition(context) && !DeviceFlags.isExtendedEdition(context)){
			// Reached only when none of the three edition flags is set: the haptic checkbox is
			// removed on lockscreen devices and otherwise kept but unbound, while any set flag
			// binds it instead.
			if (DeviceFlags.hasLockscreen(context)){
				getPreferenceScreen().removePreference(vibrationHapticPreference);					
			}
		}else{
			bindToggle("vibration_haptic", true);
		}
	}
}
