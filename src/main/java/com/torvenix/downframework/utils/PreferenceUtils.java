package com.torvenix.downframework.utils;

/**
 * Writes to the app's main preference file (the same one PreferencesUtil reads).
 */
public class PreferenceUtils {

    public static boolean putBoolean(String key, boolean value) {
        return PreferencesUtil.putBoolean(key, value);
    }
}
