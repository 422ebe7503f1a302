/*
 * A started service with no binding that owns one static download manager. The manager outlives
 * the service, so getDownloadManager also works while the service is not running, and every caller
 * shares the instance created first.
 */
package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.manage.BMDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the process alive while downloads run and owns the one download manager. It stops its
 * downloads and itself on a CloseServiceNotice.
 */
public class BMDownloadService extends Service {

    private static BMDownloadManager downloadManager;

    /**
     * Created on the first call under the class lock; later calls ignore their context.
     */
    public static synchronized BMDownloadManager getDownloadManager(Context appContext) {
        if (downloadManager == null) {
            downloadManager = new BMDownloadManager(appContext);
        }
        return downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the manager early, which loads the saved download list.
        getDownloadManager(getApplicationContext());
        // Pairs with the unregister in onDestroy; without that, the bus would keep referring to a
        // dead service.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(CloseServiceNotice notice) {
        // Leads to onDestroy, which stops the running downloads.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The manager is kept after destruction; only its running downloads are stopped and saved
        // as state 4.
        if (downloadManager != null) {
            try {
                downloadManager.stopAllDownloadOkhttp();
            } catch (DbException e) {
                BmLogUtils.e("BMDownloadService", "stop downloads: " + e);
            }
        }
        super.onDestroy();
    }
}
