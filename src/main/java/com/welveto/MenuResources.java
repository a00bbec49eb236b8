/*
 * Names the ids of three action bar menus from the generated R class; its private constructor
 * blocks instances.
 */
package com.welveto;

/** Action bar menus. */
public final class MenuResources {
  public static final int monitoringSettingsMenu = R.menu.monitoring_settings_menu;
  public static final int settingsMenu = R.menu.settings_menu;
  public static final int themeSelectorMenu = R.menu.theme_selector_menu;

  private MenuResources() {
  }
}
