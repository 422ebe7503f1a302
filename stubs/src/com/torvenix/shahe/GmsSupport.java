// Stand-in for the virtual-app engine (com.torvenix.shahe.GmsSupport): puts the Google services installed on the
// device into the engine, so apps that need them can run there.
package com.torvenix.shahe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torvenix.shahe.d.core.VirtualCore;

public class GmsSupport {

    private static final String[] GOOGLE_PACKAGES = {
            "com.google.android.gsf", "com.google.android.gms", "com.android.vending"};

    private GmsSupport() {
    }

    /**
     * Whether Google Play services are installed on the device, outside the engine.
     */
    public static boolean isOutsideGoogleFrameworkExist() {
        return outsideApkPath("com.google.android.gms") != null;
    }

    /**
     * Adds to the engine each Google package installed on the device and not yet added to it.
     */
    public static void installGApps(int userId) {
        VirtualCore core = VirtualCore.get();
        for (String packageName : GOOGLE_PACKAGES) {
            if (core.getInstalledAppInfo(packageName, 0) != null) {
                continue;
            }
            String apkPath = outsideApkPath(packageName);
            if (apkPath != null) {
                core.installPackage(apkPath, 0);
            }
        }
    }

    private static String outsideApkPath(String packageName) {
        Context context = VirtualCore.get().getContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
