package com.pellanix.basecommonlib;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the app: keeps the running instance for the library's helpers that work
 * without a Context argument.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /** The running application, or null before its onCreate. */
    public static Context getContext() {
        return sInstance;
    }
}
