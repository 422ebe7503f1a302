/*
 * Stores the Wi-Fi-only flag in private SharedPreferences and mirrors it in a static field.
 */
package com.torvenix.downframework.utils;

import android.content.Context;

/**
 * The download settings: download only on Wi-Fi (off unless the user turns it on).
 */
public class BmSetting {

    private static final String SETTING_FILE = "bm_setting";
    private static final String KEY_ONLY_WIFI = "isOnlyWifiDown";

    /**
     * Cache of the last value read or written; false until a method that takes a context runs.
     */
    private static boolean onlyWifiDown;

    public static boolean getIsOnlyWifiDown() {
        return onlyWifiDown;
    }

    /**
     * Reads the stored value, false when never set, and refreshes the cache.
     */
    public static boolean getIsOnlyWifiDown(Context context) {
        onlyWifiDown = context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE).getBoolean(KEY_ONLY_WIFI, false);
        return onlyWifiDown;
    }

    public static boolean isOnlyWifiDown(Context context) {
        return getIsOnlyWifiDown(context);
    }

    public static void setIsOnlyWifiDown(Context context, boolean onlyWifi) {
        onlyWifiDown = onlyWifi;
        // apply writes asynchronously, but the cache already holds the new value for immediate
        // reads.
        context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_ONLY_WIFI, onlyWifi).apply();
    }
}
