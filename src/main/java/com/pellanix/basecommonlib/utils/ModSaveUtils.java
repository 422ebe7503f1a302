/*
 * Keeps one boolean flag per package name in the private "mod_installed_apps" preferences, opened
 * from the application context on each call. A package counts as installed only while its key
 * exists, because remove deletes the key rather than storing false.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellanix.basecommonlib.BaseApplication;

/** Which apps are installed in the MOD sandbox, by package name. */
public class ModSaveUtils {

    private static final String FILE = "mod_installed_apps";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setAppInstalled(String packageName) {
        if (packageName == null) return;
        sp().edit().putBoolean(packageName, true).apply();
    }

    public static boolean isAppInstalled(String packageName) {
        // A null name is never stored, so it answers false without opening the preferences.
        return packageName != null && sp().getBoolean(packageName, false);
    }

    public static void remove(String packageName) {
        if (packageName == null) return;
        sp().edit().remove(packageName).apply();
    }
}
