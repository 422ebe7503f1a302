// Stands in for the pay plugin SDK (com.torvenix.plugin.pay, not served): the billing side answers
// unpaid. Only a test's own call of setStandInPaid may make it answer paid.
package com.torvenix.plugin.pay;

import android.content.Context;

/**
 * The pay plugin: set up once from the main screen; holds the order of the payment under way.
 */
public class JokePlugin {

    /** The order number of the payment under way; empty when none is. */
    public static String JokeOrderNo = "";

    private static Context appContext;
    private static int platform;
    private static boolean standInPaid;

    public static void init(Context context, int platformId) {
        appContext = context.getApplicationContext();
        platform = platformId;
    }

    /** What the stand-in billing answers: false (unpaid) unless a test sets it. */
    public static boolean isStandInPaid() {
        return standInPaid;
    }

    /** For tests only: makes the stand-in billing answer paid (true) or unpaid (false). */
    public static void setStandInPaid(boolean paid) {
        standInPaid = paid;
    }
}
