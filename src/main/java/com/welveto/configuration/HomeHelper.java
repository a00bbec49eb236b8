package com.welveto.configuration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Finds the home apps that the home helper can pass the home button on to. */
public class HomeHelper {
	/** The installed home screens: the activities that handle MAIN with category HOME. */
	static List<ResolveInfo> getHomeApps(final Context context) {
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}
}
