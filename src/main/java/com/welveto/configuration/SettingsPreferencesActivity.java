package com.welveto.configuration;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Switch;

import com.welveto.DrawableIds;
import com.welveto.MenuResources;
import com.welveto.StringIds;
import com.welveto.PreferenceResources;
import com.welveto.ui.IconPreference;
import com.welveto.util.DeviceFlags;
import com.welveto.util.LicenseChecker;

/**
 * Top-level settings screen. It sets icons, attaches click listeners and removes entries that the
 * build or device does not support.
 */
public class SettingsPreferencesActivity extends AbstractPreferenceActivity{
	Preference serviceEnablePreference;
	Preference licenseCheckPreference;
	PreferenceCategory aboutCategory;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Set screen title
		this.setTitle(this.getString(StringIds.settingsTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.settingsPreferences);
			
		Preference settingsPreference = findPreference("settings");
		
		// The lockscreen entry is looked up even without a lockscreen, because it is removed from
		// the screen further down.
		IconPreference lockPreference =  (IconPreference) findPreference("settings_lockscreen");
		if (DeviceFlags.hasLockscreen(context)){
			lockPreference.setIcon(context.getResources().getDrawable(DrawableIds.lockscreenIcon));
		}

		IconPreference notificationPreference = (IconPreference) findPreference("settings_notifications");
		notificationPreference.setIcon(context.getResources().getDrawable(DrawableIds.notificationsIcon));		
		
		IconPreference soundPreference = (IconPreference) findPreference("settings_sound");
		soundPreference.setIcon(context.getResources().getDrawable(DrawableIds.soundIcon));		
		
		IconPreference advancedPreference = (IconPreference) findPreference("settings_advanced");
		advancedPreference.setIcon(context.getResources().getDrawable(DrawableIds.advancedIcon));		
						
		//Hide/show various elements depending on build
		serviceEnablePreference = findPreference("settings_service_enable");
		licenseCheckPreference = findPreference("settings_license_check");
		aboutCategory = (PreferenceCategory) findPreference("about");
		
		
		//If the service is enabled, show the enabled title
		if (DeviceFlags.isServiceEnabled(context)){
			serviceEnablePreference.setEnabled(true);	
			
			//set service enable preference title string 
			serviceEnablePreference.setTitle(getString(StringIds.serviceEnabledTitle));
		}
		
		//Add service enable preference click listener
		serviceEnablePreference.setOnPreferenceClickListener(new ServiceEnableClickListener(this));

		
		//Handle the license check option 
		if (LicenseChecker.isLicensed(context) || DeviceFlags.isPreinstalledBuild(context)){
			// Licensed or preinstalled builds never show the license check entry.
			getPreferenceScreen().removePreference(licenseCheckPreference);
		}else{
			//Allow user to check their license status
			licenseCheckPreference.setOnPreferenceClickListener(new LicenseCheckClickListener(this));
			
			
			//Show license error if it is set on init. 
			if (!DeviceFlags.getPreferences(context).getBoolean("licenseerrorpopupshown", false)){
				LicenseChecker.showLicenseError(this);

				//Only show the popup once 
				SharedPreferences.Editor edit = DeviceFlags.getPreferences(context).edit();
				edit.putBoolean("licenseerrorpopupshown", true);
				edit.commit();
			}
		}		
		
		//Handle lockscreen settings 
		if (!DeviceFlags.hasLockscreen(context)){
			getPreferenceScreen().removePreference(lockPreference);
		}else {
			lockPreference.setOnPreferenceClickListener(new LockscreenClickListener(this));
		}
		
		// Basic builds show no sound entry.
		if (DeviceFlags.isBasicBuild(context)) {
			getPreferenceScreen().removePreference(soundPreference);
		}
	
		
		notificationPreference.setOnPreferenceClickListener(new NotificationsClickListener(this));
		
		soundPreference.setOnPreferenceClickListener(new SoundClickListener(this));
		
		advancedPreference.setOnPreferenceClickListener(new AdvancedClickListener(this));		
	}
	
	
	/* Code to show enable toggle in action bar for API's 14+ */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The Switch widget needs API 14. Basic builds get no toggle, but true is still returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !DeviceFlags.isBasicBuild(context)) {
			//Inflate menu layout
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(MenuResources.settingsMenu, menu);
			
			//Find the switch
			Switch enableSwitch = (Switch) menu.getItem(0).getActionView();
			
			//Set initial state
			if (DeviceFlags.getPreferences(context).getBoolean("settings_lockscreen_enable", true)){
				enableSwitch.setChecked(true);
			}else{
				enableSwitch.setChecked(false);
			}
			
			//Add listener for checked state change
			enableSwitch.setOnCheckedChangeListener(new ActionBarSwitchListener(this));
		}
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Home/up closes this screen, and the item is still passed on to super.
        case android.R.id.home:      
        	finish();  	
            break;
        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }	

	@Override
	protected void onResume() {
		super.onResume();
		
		//Hide based on flag if it has to be permanently hidden. 
		if (DeviceFlags.getPreferences(context).getBoolean("abc", false) && licenseCheckPreference != null){
			getPreferenceScreen().removePreference(licenseCheckPreference);
		}
		
		// Runs on every resume, so the title follows service state changed while this screen was
		// in the background.
		if (DeviceFlags.isServiceEnabled(context)){		
			//Enable the preference
			serviceEnablePreference.setEnabled(true);
			
			//set service enable preference title string 
			serviceEnablePreference.setTitle(getString(StringIds.serviceEnabledTitle));
		}else {
			serviceEnablePreference.setEnabled(true);
			
			//set service enable preference title string 
			serviceEnablePreference.setTitle(getString(StringIds.serviceDisabledTitle));			
		}
	}
}
