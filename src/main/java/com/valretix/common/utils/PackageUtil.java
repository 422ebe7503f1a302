/*
 * Returns the app's display label, loaded from its ApplicationInfo through the package manager, or
 * an empty string when the label is null.
 */
package com.valretix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PackageUtil {
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
