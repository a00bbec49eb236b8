package com.welveto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welveto.NotificationSource;

/** The pictures on a popup card. */
public final class AvatarLoader {
	private AvatarLoader() {
	}

	/**
	 * The notification's own picture at level 1 when pictures are on and it has one, else the
	 * app's icon at level 0. Never null.
	 */
	public static Drawable loadAvatar(final Context context, final NotificationSource source, final boolean showContact) {
		final Drawable avatar = showContact && source.getLargeIcon() != null ? source.getLargeIcon().loadDrawable(context) : null;
		if (avatar != null) {
			avatar.setLevel(1);
			return avatar;
		}
		Drawable icon = DeviceFlags.getAppIcon(context, source.getPackageName());
		if (icon == null) {
			icon = context.getPackageManager().getDefaultActivityIcon();
		}
		icon = icon.mutate();
		icon.setLevel(0);
		return icon;
	}

	/** The icon of the app that posted the notification, or null when it is not installed. */
	public static BitmapDrawable loadAppIcon(final Context context, final NotificationSource source) {
		final Drawable icon = DeviceFlags.getAppIcon(context, source.getPackageName());
		if (icon == null || icon instanceof BitmapDrawable) {
			return (BitmapDrawable) icon;
		}
		final int width = Math.max(1, icon.getIntrinsicWidth());
		final int height = Math.max(1, icon.getIntrinsicHeight());
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, width, height);
		icon.draw(new Canvas(bitmap));
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
