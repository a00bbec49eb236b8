/*
 * Shows the TalkBack fix screen with one preference each for the Google and Samsung variants, and
 * each has its own click listener. When the launching intent carries a true "disclaimer" extra, a
 * disclaimer alert with a single OK button is shown first. That button is handled by a listener
 * that receives the dialog.
 */
package com.welveto.configuration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welveto.StringIds;
import com.welveto.PreferenceResources;

public class TalkbackFixPreferencesActivity  extends AbstractPreferenceActivity {
	Preference googlePreference;
	Preference samsungPreference;
	DialogProvider dialogProvider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Set screen title
		this.setTitle(context.getText(StringIds.talkbackFixTitle));
		
		//Inflate preferences xml 
		addPreferencesFromResource(PreferenceResources.talkbackFixPreferences);				
		
		googlePreference = findPreference("talkbackfix_google");
		samsungPreference = findPreference("talkbackfix_samsung");
		
		//Show disclaimers 
		Intent intent = getIntent();
		boolean showDisclaimer = intent.getBooleanExtra("disclaimer", false);
		
		// The extra defaults to false, so intents without it skip the dialog entirely.
		if (showDisclaimer){
     		final AlertDialog dialog = new AlertDialog.Builder(this).create();
     		
     		dialog.setTitle(context.getString(StringIds.talkbackFixTitle));
     		dialog.setMessage(context.getString(StringIds.talkbackFixDisclaimer));
     		dialog.setButton(DialogInterface.BUTTON_POSITIVE,  context.getString(android.R.string.ok), new DisclaimerDismissListener(this, dialog));
     		dialog.show();					
		}
		
		googlePreference.setOnPreferenceClickListener(new GoogleTalkbackClickListener(this));
				
		samsungPreference.setOnPreferenceClickListener(new SamsungTalkbackClickListener(this));	
	}	
				
	/**
	 * Dialog id 1 is built by the dialog provider with the screen title; any other id falls back
	 * to the base Activity implementation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
			case dialogId:
		        return dialogProvider.createDialog(context.getString(StringIds.talkbackFixTitle));
			default: 
				return super.onCreateDialog(id);
		}
	}
	
	
	private final int dialogId = 1;
}
