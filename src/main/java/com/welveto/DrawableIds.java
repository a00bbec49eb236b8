/*
 * Copies drawable resource ids from the generated R class into named constants; a private
 * constructor keeps the class from being instantiated.
 */
package com.welveto;

/** Drawables that the code names directly. */
public final class DrawableIds {
  public static final int advancedIcon = R.drawable.advanced_icon;
  public static final int avatarFrame = R.drawable.avatar_frame;
  public static final int lockscreenIcon = R.drawable.lockscreen_icon;
  public static final int notificationsIcon = R.drawable.notifications_icon;
  public static final int popupDefault = R.drawable.popup_default;
  public static final int soundIcon = R.drawable.sound_icon;

  private DrawableIds() {
  }
}
