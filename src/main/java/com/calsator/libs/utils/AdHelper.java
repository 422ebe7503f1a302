/*
 * Process-wide singleton that launches installed apps through their launcher intent.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.content.Intent;

public class AdHelper {
    private static AdHelper instance;
    private final Context context;

    private AdHelper(Context context) {
        // Keeps the application context, so whichever context reaches getInstance first fixes the
        // instance.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper(context);
        }
        return instance;
    }

    /**
     * 启动已安装的应用
     */
    public boolean launchApp(String pkgName) {
        // Returns false when the package is missing or has no launcher activity; NEW_TASK is
        // required because the start comes from a non-Activity context.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
