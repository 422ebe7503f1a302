/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil2 {
    public static boolean isInstalled(Context context, String pkgName) {
        // A null context or an empty package name, including the literal "null", counts as not
        // installed.
        if (context == null || StringUtil.isEmpty(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
