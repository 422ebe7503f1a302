/*
 * Background service that takes an AdvertModel from the "bean" extra of each start intent and
 * hands it to AdDispatcher; it offers no binding.
 */
package com.calsator.libs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.AdvertModel;

/**
 * 下载类广告的后台下载服务：intent 的 "bean" 为 AdvertModel，交给 AdDispatcher 下载安装
 */
public class AdDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AdDispatcher.getInstance().dispatch((AdvertModel) intent.getSerializableExtra("bean"));
        }
        // Not sticky: after the system kills the service, it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
