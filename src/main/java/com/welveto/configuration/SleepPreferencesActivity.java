package com.welveto.configuration;

import android.os.Bundle;

import com.welveto.StringIds;
import com.welveto.PreferenceResources;
import com.welveto.util.DeviceFlags;

/**
 * Sleep settings screen.
 */
public class SleepPreferencesActivity extends AbstractPreferenceActivity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Set screen title
		this.setTitle(context.getText(StringIds.sleepSettingsTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.sleepPreferences);
		
		//Bind preferences to summaries
		bindToggle("service_sleep_enable", false);
		
		//Get start and end values
		String start = DeviceFlags.getPreferences(context).getString("service_sleep_start", "2:0");
		String end = DeviceFlags.getPreferences(context).getString("service_sleep_end", "5:0");
		
		//Bind preferences to summaries
		bindSummary("service_sleep_start", start);
		bindSummary("service_sleep_end", end);					
	}
	
}
