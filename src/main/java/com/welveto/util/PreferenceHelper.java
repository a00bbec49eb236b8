package com.welveto.util;

/**
 * The type of PopupActivity's mPrefs field, which nothing assigns or reads: preferences are read
 * through DeviceFlags.getPreferences.
 */
public class PreferenceHelper {
}
