/*
 * A lazily created single sender that delivers broadcasts only within this app's package.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.Intent;

/**
 * Sends broadcasts that only this app's own receivers get.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;

    private LocalBroadcastManager(Context context) {
        // Holding the application context means the long-lived instance keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcastManager(context);
        return instance;
    }

    public void sendBroadcast(Intent intent) {
        // The intent is copied before setPackage, so the caller's own intent is left without a
        // package.
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
