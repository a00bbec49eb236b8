package com.welveto;

/** Layouts of the activities. */
public final class LayoutIds {
  public static final int clock_style_selector = R.layout.clock_style_selector;
  public static final int popup = R.layout.popup;
  public static final int themeSelector = R.layout.theme_selector;
  public static final int tutorial = R.layout.tutorial;

  private LayoutIds() {
  }
}
