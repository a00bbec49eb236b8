/*
 * Builds the sound settings screen. onCreate inflates the sound preferences and wires the
 * notification sound switch to a disclaimer click listener and a toggle change listener. It then
 * either disables the ringtone picker on preinstalled builds or shows the saved ringtone's title.
 * Vibration settings are bound last, and the haptic checkbox is kept or removed depending on
 * edition flags and lockscreen support.
 */
package com.welveto.configuration;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

import com.welveto.PopupSettings;
import com.welveto.StringIds;
import com.welveto.PreferenceResources;
import com.welveto.util.DeviceFlags;

public class SoundPreferencesActivity extends AbstractPreferenceActivity {
	CheckBoxPreference vibrationHapticPreference;	

	RingtonePreference ringtonePreference;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Set screen title
		this.setTitle(context.getText(StringIds.soundSettingsTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.soundPreferences);
		
		
		ringtonePreference = (RingtonePreference) findPreference("sound_ringtone");
		
		vibrationHapticPreference = (CheckBoxPreference) findPreference("vibration_haptic");
		
	
		String message = getString(StringIds.soundDisclaimerMessage);
		
		Preference toggleNotificationPreference = findPreference("sound_notification");
		
		//Show notification sound disclaimer
		toggleNotificationPreference.setOnPreferenceClickListener(new DisclaimerClickListener(this, "sound_disclaimer", message));
		toggleNotificationPreference.setOnPreferenceChangeListener(new TogglePreferenceListener(this, "sound_notification"));
		
		if (DeviceFlags.isPreinstalledBuild(context)){
			//Disable the ringtone option
			disablePreference(context, ringtonePreference);
		}else{
			String value = PopupSettings.getRingtoneUri(context);

			Uri uri = Uri.parse(value);
		
			Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
		
			// RingtoneManager returns null when no ringtone can be resolved for the stored URI,
			// and the summary is then left as it was.
			if (ringtone != null){
				String title = ringtone.getTitle(context);				
				
				//Update ringtone preference summary
				ringtonePreference.setSummary(title);
			}			
				
			//Handle preference change of ringtone
			ringtonePreference.setOnPreferenceChangeListener(new RingtoneChangeListener(this));
		}
		
	
		//Bind preferences to summaries
		bindToggle("vibration_notification", true);
		bindListPreference("vibration_pattern", false);	
		
		//Hide based on support 
		if (!DeviceFlags.isNotificationToaster(context) && !DeviceFlags.isAlternateEdition(context) && !DeviceFlags.isExtendedEdition(context)){
			// Reached only when none of the three edition flags is set: the haptic checkbox is
			// removed on lockscreen devices but stays, unbound, on devices without one.
			if (DeviceFlags.hasLockscreen(context)){
				getPreferenceScreen().removePreference(vibrationHapticPreference);	
			}
		}else{
			bindToggle("vibration_haptic", true);
		}
	}
}
