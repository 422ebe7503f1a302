/*
 * Restarts an app download after a network check. If a network is available, it shows a toast
 * naming Wi-Fi or mobile data, resets the cached download record, gets back the updated record,
 * sets its status to 0 and hands it to DownManage. With no network, it only shows a toast.
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.tendcloud.tenddata.TCAgent;

public class DownLoadUtils {

    /**
     * True only when there is an active network and its type is Wi-Fi; no active network gives
     * false.
     */
    private static boolean isWifi(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 重新下载
     */

    public static void restart(final Context context, AppInfo appInfo) {
        TCAgent.onEvent(context,"下载管理器-重新下载",appInfo.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()) {
            // Both branches reset and restart the same way; only the toast text differs.
            if (isWifi(context)) {
                BMToast.show(context, "当前正在使用wifi进行重新下载");
                AppCache.restartDownloadInfo(appInfo);
                restartDownload(context, appInfo);
            } else {
                BMToast.show(context, "当前正在使用流量进行重新下载");
                AppCache.restartDownloadInfo(appInfo);
                restartDownload(context, appInfo);
            }
        } else {
            // Nothing is reset or started while offline.
            BMToast.show(context, "网络还没准备好，清先连接网络");
        }
    }

    private static void restartDownload(Context context, AppInfo appEntity) {
        // Works on the record returned by the cache update rather than the one passed in, and sets
        // status 0 before handing it to the download manager.
        AppInfo updateDownLoadAppInfo = AppCache.updateAppInfoDownStatus(appEntity);
        updateDownLoadAppInfo.setAppstatus(0); //下载状态
        DownManage.getInstance().down(context, updateDownLoadAppInfo, true);
    }
}
