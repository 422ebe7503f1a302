// Stand-in for the virtual-app engine (com.torvenix.shahe, its "remote" package c): an app added to the engine,
// with the APK it was added from.
package com.torvenix.shahe.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.torvenix.shahe.d.core.VirtualCore;

public class InstalledAppInfo {

    public final String packageName;
    public final String apkPath;
    private boolean launched;

    public InstalledAppInfo(String packageName, String apkPath) {
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    /**
     * Whether the app was ever started in the engine (apps are added for user 0).
     */
    public boolean isLaunched(int userId) {
        return userId == 0 && launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    /**
     * The app's ApplicationInfo for the user, read from its APK; null when it is not added for that user or the APK
     * can no longer be read.
     */
    public ApplicationInfo getApplicationInfo(int userId) {
        Context context = VirtualCore.get().getContext();
        if (userId != 0 || context == null) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo;
    }
}
