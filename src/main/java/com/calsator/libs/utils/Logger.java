/*
 * Thin wrapper over android.util.Log that prefixes every tag with "qys_".
 */
package com.calsator.libs.utils;

import android.util.Log;

public class Logger {
    private static final String PREFIX = "qys_";

    public static void log(String tag, String msg) {
        // A null message is logged as the text "null"; tag "player" logs under "qys_player".
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }
}
