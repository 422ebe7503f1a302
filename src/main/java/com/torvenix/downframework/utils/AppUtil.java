package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Questions to the package manager: is a package installed, what an APK file holds, uninstall.
 */
public class AppUtil {

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package name inside the APK file, or null when the file is no package. */
    public static String getApkPackageName(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    /** The package, version name and version code of the APK file, or null when it is no package. */
    public static AppInfo parserAppByApkPath(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setApppackagename(info.packageName);
        appInfo.setVersion(info.versionName);
        appInfo.setVersioncode(info.versionCode);
        appInfo.setApksavedpath(apkPath);
        return appInfo;
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
