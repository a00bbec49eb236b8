/*
 * Builds the reminder settings screen: after the base class setup it sets the title, inflates the
 * reminder preference resource and binds the reminder_times and reminder_delay list preferences to
 * their summaries.
 */
package com.welveto.configuration;

import android.os.Bundle;

import com.welveto.StringIds;
import com.welveto.PreferenceResources;

public class ReminderPreferencesActivity extends AbstractPreferenceActivity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Set screen title
		this.setTitle(context.getText(StringIds.reminderSettingsTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.reminderPreferences);
		
		//Bind preferences to summaries
		bindListPreference("reminder_times", false);	
		bindListPreference("reminder_delay", false);					
	}
}
