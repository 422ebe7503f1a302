package com.torvenix.downframework.utils;

import android.content.Context;

/**
 * Whether a package is installed on the device.
 */
public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return AppUtil.isInstalled(context, packageName);
    }
}
