/*
 * Listens at runtime for install, replace and removal broadcasts. For each cached AppInfo with
 * that package, it sets appstatus, saves it through AppCache, and posts the matching events.
 * register and unregister must be paired on the same context.
 */
package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.torvenix.downframework.android.interfaces.NotifyAppInstallEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAppEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears packages being installed and removed, marks the apps of the download list installed
 * (appstatus 2) or not (0), and tells the screens.
 */
public class BMPackageReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: Uri, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // For a package: Uri, the scheme-specific part is the bare package name.
        String packageName = data.getSchemeSpecificPart();
        String action = intent.getAction();
        boolean added = Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action);
        // An update first sends REMOVED with EXTRA_REPLACING set to true. It is ignored so the app
        // stays installed, and the ADDED or REPLACED that follows sets status 2.
        if (!added && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // Every cached entry with this package is updated, not only the first.
        for (AppInfo info : AppCache.getCache().values()) {
            if (packageName.equals(info.getApppackagename())) {
                info.setAppstatus(added ? 2 : 0);
                AppCache.updateAppStatus(info);
                if (added) {
                    EventBus.getDefault().post(new NotifyAppInstallEvent(info));
                    EventBus.getDefault().post(new InstallAppEvent(info));
                } else {
                    EventBus.getDefault().post(new UnInstallAppEvent(info));
                }
            }
        }
    }
}
