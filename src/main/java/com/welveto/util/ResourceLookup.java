package com.welveto.util;

import android.content.Context;

/** Looks up this app's resources by name. Each returns 0 when there is no such resource. */
public final class ResourceLookup {
	private ResourceLookup() {
	}

	public static int getId(final Context context, final String name, final String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStringId(final Context context, final String name) {
		return getId(context, name, "string");
	}

	public static int getDrawableId(final Context context, final String name) {
		return getId(context, name, "drawable");
	}

	public static int getColorId(final Context context, final String name) {
		return getId(context, name, "color");
	}
}
