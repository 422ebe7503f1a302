/*
 * On a package-removed broadcast whose data URI's scheme-specific part (the bare package name)
 * equals BM64_PACKAGENAME, drops the held services first, then the stored MOD data. Removals of
 * any other package are ignored.
 */
package com.fennonor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennonor.utils.Mod64Utils;

/**
 * Forgets the 64-bit MOD manager's services and apps when that package is uninstalled.
 */
public class UnInstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && data != null
                && Mod64Utils.BM64_PACKAGENAME.equals(data.getSchemeSpecificPart())) {
            Mod64Utils.getInstance().emptyService();
            Mod64Utils.getInstance().removeMod64Data();
        }
    }
}
