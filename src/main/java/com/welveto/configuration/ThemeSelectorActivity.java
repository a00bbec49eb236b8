/*
 * Lets the user page through notification themes and preselects the one in use. onCreate reads
 * intent extras and builds parallel value and label lists in display order: an optional "default"
 * entry, then the built-in themes from resources, then installed theme packages that are not built
 * in. These lists feed the pager adapter and the underline indicator. The current theme comes from
 * the calling package's resolver or from shared preferences, and the options menu can offer a
 * store search.
 */
package com.welveto.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.welveto.ListResources;
import com.welveto.ViewIds;
import com.welveto.LayoutIds;
import com.welveto.MenuResources;
import com.welveto.StringIds;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ThemeResolver;
import com.welveto.util.ThemeResources;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelectorActivity extends Activity {
	
	private JazzyViewPager pager;
	
	private ThemePagerAdapter adapter;	
	
	private String defaultTheme;
	private String currentTheme;
	
	int selectedIndex;
	int themeCount;
	
	String callerPackage = "";
	
	Context context;
	
	ArrayList themeLabels;
	ArrayList themeValues;
	
	String settingKey;
	
	String titlePosition;
	
	private boolean storeLink = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // enable ActionBar app icon to behave as up navigation
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			getActionBar().setDisplayHomeAsUpEnabled(true);		
		
		super.onCreate(savedInstanceState);
		
		context = this;
		
		// The default theme is the first package in the same array used for the built-in list
		// below, so that array must not be empty.
		defaultTheme = context.getResources().getStringArray(this.getIntent().getIntExtra("theme_resource", ListResources.themePackages))[0];
		
		callerPackage = this.getIntent().getStringExtra("package");
						
		//Inflate layout
		setContentView(LayoutIds.themeSelector);
		
		// Title and setting each fall back to a fixed value when the extra is missing or empty;
		// titleposition does the same through TextUtils.isEmpty.
		if (this.getIntent().getStringExtra("title") != null && !this.getIntent().getStringExtra("title").equals("")){
			this.setTitle(this.getIntent().getStringExtra("title"));
		}else{
			this.setTitle(context.getString(StringIds.themeSelectorTitle));
		}
		
		if (this.getIntent().getStringExtra("setting") != null && !this.getIntent().getStringExtra("setting").equals("")){
			settingKey = this.getIntent().getStringExtra("setting");
		}else{
			settingKey = "notification_theme";
		}
		
		if (!TextUtils.isEmpty(this.getIntent().getStringExtra("titleposition"))){
			titlePosition = this.getIntent().getStringExtra("titleposition");
		}else{
			titlePosition = "bottom";
		}		
		
		storeLink = this.getIntent().getBooleanExtra("storelink", false);
		
		PackageManager pm = this.context.getPackageManager();
		
		List<CharSequence> themeLabels =  new ArrayList<CharSequence>();
		List<CharSequence> themeValues =  new ArrayList<CharSequence>();	
		
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		
		String[] themePackages = context.getResources().getStringArray(this.getIntent().getIntExtra("theme_resource", ListResources.themePackages));
		String[] themeNames = context.getResources().getStringArray(this.getIntent().getIntExtra("theme_names_resource",ListResources.themeNames));
				
		
				
		// Collects installed theme packages that are not built in into the local lists, which
		// shadow the fields of the same names. For example, with built-ins A and B installed
		// beside a third-party C, only C is collected.
		for (ApplicationInfo packageInfo : packages) {
			boolean added = false;
			if (ThemeResources.isThemePackage(context, packageInfo.packageName)){
				for (String packageName : themePackages) {
					if (packageInfo.packageName.equals(packageName)){
						added = true;
						break;
					}
				}
				if (!added){
					themeLabels.add(ThemeResources.getThemeName(context, packageInfo.packageName));
					themeValues.add(packageInfo.packageName);				
				}
			}			
		}
				
		// The fields are rebuilt in display order, so an index into themeValues is the position
		// passed to the indicator below.
		this.themeValues = new ArrayList();
		this.themeLabels = new ArrayList();
		
		// The "default" entry comes first, and only when a calling package was given; its label is
		// the default theme's name.
		if (this.callerPackage != null && !"".equals(this.callerPackage)){
			this.themeValues.add("default");
			this.themeLabels.add(ThemeResources.getThemeName(context, defaultTheme));
		}
		
		// themeNames is read at the same indexes, so it needs at least as many entries as
		// themePackages.
		for(int i = 0; i < themePackages.length; i++) {
			this.themeValues.add(themePackages[i].toString());
			this.themeLabels.add(themeNames[i].toString());
		} 
				
		for(int i = 0; i < themeLabels.size(); i++) {
			CharSequence label = themeLabels.get(i);
			CharSequence value = themeValues.get(i);
			this.themeValues.add(value.toString());
			this.themeLabels.add(label.toString());
		}		
		
		// Example: with a caller package, two built-ins and one extra installed theme, the values
		// are default, the two built-ins, then the extra, so themeCount is 4.
		themeCount = this.themeValues.size();
		
		adapter = new ThemePagerAdapter(this);
		pager = findViewById(ViewIds.themePager);
		adapter.attachPager(pager);
		pager.setAdapter(adapter);

		UnderlinePageIndicator indicator = findViewById(ViewIds.themeIndicator);
		
		pager.setAnimationCacheEnabled(false);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ThemePageChangeListener(this));
		
		//Fetch and set current theme
		if (this.callerPackage != null && !"".equals(this.callerPackage)){
			// A per-package theme comes from the resolver; otherwise the preference under
			// settingKey is read, and it is empty when unset.
			currentTheme = ThemeResolver.resolve(context, callerPackage).getTheme();
		}else{
			currentTheme = DeviceFlags.getPreferences(context).getString(settingKey, "");
		}
		
		//If is a valid notification theme then set it
		if (this.themeValues.contains(currentTheme)){
			// A theme missing from the list, such as an unset preference, selects page 0.
			indicator.setCurrentItem(this.themeValues.indexOf(currentTheme));			
		}else{
			indicator.setCurrentItem(0);
		}			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The store menu appears only when the intent set storelink to true.
		if (this.storeLink) {
			//Inflate menu layout
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(MenuResources.themeSelectorMenu, menu);
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
        	finish();
        }else if (item.getItemId() == ViewIds.themeStoreItem){
        	//Send user to Google Play to get a theme
            String url = "";
            
            // The Play Store search term depends on this build flag; the view intent is then
            // started as a new task.
            if(DeviceFlags.isNotificationToaster(context))
            	url = "market://search?q=notificationtoaster.theme";
            else
            	 url = "market://search?q=popupnotifications.theme";
          
            
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);        	
        }
        
        return super.onOptionsItemSelected(item);
    }	
	
}
