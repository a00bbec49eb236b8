/*
 * Holds the ids of fourteen preference screen XML resources from the generated R class as named
 * constants; a private constructor blocks instances.
 */
package com.welveto;

/** Preference screens, one for each settings activity. */
public final class PreferenceResources {
  public static final int advanced_preferences = R.xml.advanced_preferences;
  public static final int backup_preferences = R.xml.backup_preferences;
  public static final int homehelper_preferences = R.xml.homehelper_preferences;
  public static final int lockscreen_icons_preferences = R.xml.lockscreen_icons_preferences;
  public static final int lockscreen_preferences = R.xml.lockscreen_preferences;
  /**
   * From here on the fields use camel case while their XML files keep snake case, so search by the
   * resource name, not the field name.
   */
  public static final int monitoringSettings = R.xml.monitoring_settings;
  public static final int notificationSettings = R.xml.notification_settings;
  public static final int popupNotificationSettings = R.xml.popup_notification_settings;
  public static final int reminderPreferences = R.xml.reminder_preferences;
  public static final int settingsPreferences = R.xml.settings_preferences;
  public static final int sleepPreferences = R.xml.sleep_preferences;
  public static final int soundPreferences = R.xml.sound_preferences;
  public static final int talkbackFixPreferences = R.xml.talkback_fix_preferences;
  public static final int vibrationPreferences = R.xml.vibration_preferences;

  private PreferenceResources() {
  }
}
