package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Build;

/** Device id, a short device description and the app's version name. */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return SystemUtil.getIMEI(context);
    }

    /** "brand model Android release" */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        return CheckVersionUtil.getAppVersionName(context);
    }
}
