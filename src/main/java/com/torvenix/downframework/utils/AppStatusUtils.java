package com.torvenix.downframework.utils;

import android.content.Context;

import com.pellanix.basecommonlib.download.AppListInfo;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Brings a freshly built AppInfo in line with the download list and the device: download state
 * and progress from the cached entry, install state from the package manager.
 */
public class AppStatusUtils {

    public static void syncStatus(Context context, AppInfo appInfo) {
        AppInfo cached = AppCache.isContainId(appInfo.getAppid()) ? AppCache.getAppInfoById(appInfo.getAppid()) : null;
        if (cached != null && cached != appInfo) {
            appInfo.setState(cached.getState());
            appInfo.setProgress(cached.getProgress());
            appInfo.setFakeDownload(cached.getFakeDownload());
            appInfo.setApksavedpath(cached.getApksavedpath());
        }
        GetAppListUtils.installUpdate(context, appInfo, false);
    }

    /**
     * @param modInstalled whether the app is installed in the MOD sandbox
     */
    public static void syncListStatus(Context context, AppInfo appInfo, AppListInfo listInfo, boolean modInstalled) {
        AppInfo cached = AppCache.isContainId(appInfo.getAppid()) ? AppCache.getAppInfoById(appInfo.getAppid()) : null;
        if (cached != null && cached != appInfo) {
            appInfo.setState(cached.getState());
            appInfo.setProgress(cached.getProgress());
            appInfo.setFakeDownload(cached.getFakeDownload());
            appInfo.setApksavedpath(cached.getApksavedpath());
        }
        GetAppListUtils.installUpdate(context, appInfo, modInstalled || BuildAppInfoBiz.isAppMOD(listInfo, appInfo));
    }
}
