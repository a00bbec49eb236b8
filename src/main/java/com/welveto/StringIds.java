/*
 * Re-exports string resource ids from R.string as constants of the same names. The values are
 * resource ids, not text: they must be resolved with getString or passed to setters that take an
 * id, such as setText and setHint. The private constructor leaves the class as a holder of static
 * ids only.
 */
package com.welveto;

/** Strings that the code names directly. */
public final class StringIds {
  public static final int advanced_settings = R.string.advanced_settings;
  public static final int app_name = R.string.app_name;
  /**
   * Label placed before the formatted backup date, with a space between, on the backup row's
   * summary after a backup is written.
   */
  public static final int backup_last_date = R.string.backup_last_date;
  public static final int backup_none = R.string.backup_none;
  public static final int backup_settings = R.string.backup_settings;
  public static final int block_click_alternate_title = R.string.block_click_alternate_title;
  public static final int choose_image = R.string.choose_image;
  public static final int clock_style = R.string.clock_style;
  public static final int defaultOption = R.string.defaultOption;
  public static final int dismiss = R.string.dismiss;
  public static final int filterDialogMessage = R.string.filterDialogMessage;
  public static final int groupMessagesTitle = R.string.groupMessagesTitle;
  public static final int home_helper_default_home = R.string.home_helper_default_home;
  public static final int home_helper_settings = R.string.home_helper_settings;
  public static final int left_swipe_alternate_title = R.string.left_swipe_alternate_title;
  public static final int license_error_message = R.string.license_error_message;
  public static final int license_error_title = R.string.license_error_title;
  public static final int lite_unavailable = R.string.lite_unavailable;
  public static final int lockscreen_icons_settings = R.string.lockscreen_icons_settings;
  public static final int lockscreen_settings = R.string.lockscreen_settings;
  public static final int lockscreen_slider_title = R.string.lockscreen_slider_title;
  public static final int lockscreen_theme_title = R.string.lockscreen_theme_title;
  public static final int missedCallsTitle = R.string.missedCallsTitle;
  /**
   * Hint of the colour-code field, seen whenever the field is empty.
   */
  public static final int notif_color_hint = R.string.notif_color_hint;
  public static final int notif_no_proximity = R.string.notif_no_proximity;
  public static final int notif_test_message = R.string.notif_test_message;
  public static final int notif_test_title = R.string.notif_test_title;
  public static final int notificationSettingsTitle = R.string.notificationSettingsTitle;
  public static final int notifications_alternate_title = R.string.notifications_alternate_title;
  public static final int popupTimeoutTitle = R.string.popupTimeoutTitle;
  public static final int product_key = R.string.product_key;
  public static final int reminderSettingsTitle = R.string.reminderSettingsTitle;
  public static final int reply = R.string.reply;
  /**
   * Same role as backup_last_date but for the restore row; BackupClickListener gives both rows the
   * same date.
   */
  public static final int restore_last_date = R.string.restore_last_date;
  public static final int right_swipe_alternate_title = R.string.right_swipe_alternate_title;
  public static final int ringtoneSilent = R.string.ringtoneSilent;
  public static final int send = R.string.send;
  public static final int serviceDisabledTitle = R.string.serviceDisabledTitle;
  public static final int serviceEnabledTitle = R.string.serviceEnabledTitle;
  public static final int settingsTitle = R.string.settingsTitle;
  /**
   * Summary of the filter row whenever the stored filter text is empty.
   */
  public static final int singleapp_filter_summary = R.string.singleapp_filter_summary;
  public static final int sleepSettingsTitle = R.string.sleepSettingsTitle;
  public static final int smsTitle = R.string.smsTitle;
  public static final int soundDisclaimerMessage = R.string.soundDisclaimerMessage;
  public static final int soundSettingsTitle = R.string.soundSettingsTitle;
  /**
   * Message body of the TalkBack fix disclaimer dialog, read with getString.
   */
  public static final int talkbackFixDisclaimer = R.string.talkbackFixDisclaimer;
  public static final int talkbackFixTitle = R.string.talkbackFixTitle;
  public static final int testNotificationAltTitle = R.string.testNotificationAltTitle;
  public static final int testNotificationTitle = R.string.testNotificationTitle;
  public static final int themeSelectorTitle = R.string.themeSelectorTitle;
  public static final int tutorial_default_accessibility = R.string.tutorial_default_accessibility;
  public static final int tutorial_default_title = R.string.tutorial_default_title;
  /**
   * Label of the tutorial button on the last page; tutorial_next labels it on every other page,
   * and both are passed to setText as ids.
   */
  public static final int tutorial_done = R.string.tutorial_done;
  public static final int tutorial_next = R.string.tutorial_next;
  public static final int tutorial_title = R.string.tutorial_title;
  public static final int vibrationSettingsTitle = R.string.vibrationSettingsTitle;

  /**
   * Private so the class is never instantiated.
   */
  private StringIds() {
  }
}
