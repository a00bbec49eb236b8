/*
 * Copies string-array resource ids from the generated R class into named constants; a private
 * constructor blocks instances.
 */
package com.welveto;

/** String arrays: lists, their values and the tutorial pages. */
public final class ListResources {
  public static final int accentValues = R.array.accentValues;
  /**
   * Named clock_styles but points at lockscreen_clock_values; PopupSettings.getClock uses its
   * first entry as the default clock.
   */
  public static final int clock_styles = R.array.lockscreen_clock_values;
  public static final int lockscreen_slider_entries = R.array.lockscreen_slider_entries;
  public static final int lockscreen_slider_values = R.array.lockscreen_slider_values;
  public static final int lockscreen_theme_entries = R.array.lockscreen_theme_entries;
  public static final int lockscreen_theme_values = R.array.lockscreen_theme_values;
  public static final int privacyMinimalEntries = R.array.privacyMinimalEntries;
  public static final int privacyMinimalValues = R.array.privacyMinimalValues;
  /**
   * This field and the next point at the notification_theme entries and values arrays, so their
   * names differ from the resources.
   */
  public static final int themeNames = R.array.notification_theme_entries;
  public static final int themePackages = R.array.notification_theme_values;
  public static final int tutorial_pages = R.array.tutorial_pages;

  private ListResources() {
  }
}
