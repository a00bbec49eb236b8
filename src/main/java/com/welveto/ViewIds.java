/*
 * Re-exports view ids from R.id as constants of the same names, for findViewById lookups in
 * inflated layouts. AccentListAdapter fills the accent ids and TutorialPagerAdapter the tutorial
 * page ids; the private constructor keeps the class a holder of static ids only.
 */
package com.welveto;

/** View ids looked up in the layouts and menus. */
public final class ViewIds {
  /**
   * In each accent list row, accent_name takes the entry text and accent_swatch takes its colour
   * as a background.
   */
  public static final int accent_name = R.id.accent_name;
  public static final int accent_swatch = R.id.accent_swatch;
  public static final int actionButton = R.id.actionButton;
  public static final int appIcon = R.id.appIcon;
  public static final int avatarBackground = R.id.avatarBackground;
  public static final int avatarHolder = R.id.avatarHolder;
  public static final int avatarImage = R.id.avatarImage;
  public static final int classicFooter = R.id.classicFooter;
  public static final int clock_style_indicator = R.id.clock_style_indicator;
  public static final int clock_style_pager = R.id.clock_style_pager;
  public static final int closeButton = R.id.closeButton;
  public static final int nexusFooter = R.id.nexusFooter;
  public static final int pageIndicator = R.id.pageIndicator;
  public static final int pager = R.id.pager;
  public static final int popupBackground = R.id.popupBackground;
  public static final int popupContent = R.id.popupContent;
  public static final int popupCounter = R.id.popupCounter;
  public static final int popupFooter = R.id.popupFooter;
  public static final int popupHeader = R.id.popupHeader;
  public static final int popupMain = R.id.popupMain;
  public static final int popupMessage = R.id.popupMessage;
  public static final int popupTime = R.id.popupTime;
  public static final int popupTitle = R.id.popupTitle;
  public static final int replyInput = R.id.replyInput;
  public static final int seekbar = R.id.seekbar;
  public static final int themeIndicator = R.id.themeIndicator;
  public static final int themePager = R.id.themePager;
  public static final int themePreview = R.id.themePreview;
  public static final int themeStoreItem = R.id.themeStoreItem;
  public static final int themeTitleBottom = R.id.themeTitleBottom;
  public static final int themeTitleTop = R.id.themeTitleTop;
  public static final int tutorial_button = R.id.tutorial_button;
  public static final int tutorial_indicator = R.id.tutorial_indicator;
  /**
   * The three tutorial_page ids are filled for each page by TutorialPagerAdapter.instantiateItem.
   */
  public static final int tutorial_page_image = R.id.tutorial_page_image;
  public static final int tutorial_page_text = R.id.tutorial_page_text;
  public static final int tutorial_page_title = R.id.tutorial_page_title;
  public static final int tutorial_pager = R.id.tutorial_pager;
  public static final int tutorial_root = R.id.tutorial_root;
  public static final int viewButton = R.id.viewButton;

  /**
   * Private so the class is never instantiated.
   */
  private ViewIds() {
  }
}
