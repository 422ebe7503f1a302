/*
 * Returns the device id that SystemUtil.getIMEI gives for the context.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;

/** The app's device id. */
public class GetDeviceId {

    public static String getDeviceId(Context context) {
        return SystemUtil.getIMEI(context);
    }
}
