/*
 * Copies layout resource ids from the generated R class into named constants for inflation; a
 * private constructor blocks instances.
 */
package com.welveto;

/** Layouts of the activities. */
public final class LayoutIds {
  public static final int accent_list_item = R.layout.accent_list_item;
  public static final int clock_style_page = R.layout.clock_style_page;
  public static final int clock_style_selector = R.layout.clock_style_selector;
  public static final int popup = R.layout.popup;
  /**
   * PopupPagerAdapter inflates this or the banner layout below for each card, choosing by
   * DeviceFlags.isBannerStyle.
   */
  public static final int popup_item = R.layout.popup_item;
  public static final int popup_item_banner = R.layout.popup_item_banner;
  public static final int seekbar_preference = R.layout.seekbar_preference;
  public static final int theme_selector_page = R.layout.theme_selector_page;
  /**
   * Camel case, unlike its layout file theme_selector.
   */
  public static final int themeSelector = R.layout.theme_selector;
  public static final int tutorial = R.layout.tutorial;
  public static final int tutorial_page = R.layout.tutorial_page;

  private LayoutIds() {
  }
}
