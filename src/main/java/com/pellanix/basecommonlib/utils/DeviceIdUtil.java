/*
 * Reads the ANDROID_ID secure setting, returning an empty string instead of null when the context
 * or the value is missing.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.provider.Settings;

/** The device's Android id. */
public class DeviceIdUtil {

    public static String getAndroidId(Context context) {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
