// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent). Plain: nothing is sent anywhere;
// with LOG_ON the events are written to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context) {
        log("init");
    }

    /**
     * The flag is ignored and the body is empty, so no uncaught exception is ever caught or
     * reported, whereas the SDK reports crashes once this is enabled.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log(eventId + " / " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> parameters) {
        log(eventId + " / " + label + " " + parameters);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.d(TAG, message);
        }
    }
}
