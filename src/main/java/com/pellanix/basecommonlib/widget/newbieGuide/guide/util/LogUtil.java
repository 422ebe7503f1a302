/*
 * Sends debug, info, warning and error messages to android.util.Log under the single tag
 * NewbieGuide.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide.util;

import android.util.Log;

/** Logs of the guide module under one tag. */
public class LogUtil {

    private static final String TAG = "NewbieGuide";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
