package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;

/**
 * Hears network changes: when the device falls back to mobile data while the Wi-Fi-only setting is
 * on, the running downloads stop.
 */
public class BMWifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BmNetWorkUtils.isMobileData() && BmSetting.getIsOnlyWifiDown(context)) {
            try {
                BMDownloadService.getDownloadManager(context.getApplicationContext()).stopAllDownloadOkhttp();
            } catch (DbException e) {
                BmLogUtils.e("BMWifiStateReceiver", "stop downloads: " + e);
            }
        }
    }
}
