package com.torvenix.downframework.manage;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;

/**
 * Runs what a press on a download button asks for, once AppCache has switched the state: state 4
 * stops the download, any other state starts it (or continues it from the bytes on disk).
 */
public class DownManage {

    private static DownManage instance;

    public static synchronized DownManage getInstance() {
        if (instance == null) {
            instance = new DownManage();
        }
        return instance;
    }

    /**
     * @param checkNetwork when true, nothing starts without a network, nor on mobile data while the
     *                     Wi-Fi-only setting is on
     */
    public void down(Context context, AppInfo appInfo, boolean checkNetwork) {
        BMDownloadManager manager = BMDownloadService.getDownloadManager(context.getApplicationContext());
        if (appInfo.getState() == 4) {
            try {
                manager.stopDownloadOkHttp(appInfo);
            } catch (DbException e) {
                BmLogUtils.e("DownManage", "stop " + appInfo.getAppid() + ": " + e);
            }
            return;
        }
        if (checkNetwork) {
            if (!BmNetWorkUtils.isConnected()) {
                BMToast.show(context, "网络还没准备好，请先连接网络");
                return;
            }
            if (BmNetWorkUtils.isMobileData() && BmSetting.getIsOnlyWifiDown(context)) {
                BMToast.show(context, "已设置仅在WiFi下下载");
                appInfo.setState(4);
                manager.save(appInfo);
                return;
            }
        }
        FileDownloadUICallback callback = new FileDownloadUICallback(new BMDownloadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void loading(int current) {
            }

            @Override
            public void downProgress(int progress) {
            }

            @Override
            public void downloadComplete() {
            }
        }, appInfo);
        try {
            if (manager.getDownloadInfo(appInfo.getAppid()) != null) {
                manager.resumeDownloadOkhttp(appInfo, callback);
            } else {
                manager.addNewDownloadOkhttp(appInfo, callback);
            }
        } catch (DbException e) {
            BmLogUtils.e("DownManage", "start " + appInfo.getAppid() + ": " + e);
        }
    }
}
