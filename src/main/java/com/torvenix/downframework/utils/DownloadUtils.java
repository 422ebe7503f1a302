/*
 * Turns a listed app into the AppInfo that the download framework works with, and starts a
 * download for it. Each method passes its work straight to BuildAppInfoBiz and adds no logic of
 * its own.
 */
package com.torvenix.downframework.utils;

import android.content.Context;

import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Download helpers for the list screens: the AppInfo of a listed app, and a press on its button.
 */
public class DownloadUtils {

    public static AppInfo toAppInfo(AppListInfo info) {
        // The list entry's fields are passed in the order initAppInfo takes them, followed by the
        // literal "0".
        return BuildAppInfoBiz.initAppInfo(info.getSize(), info.getDownloadUrl(), info.getName(), info.getIcon(),
                info.getId(), info.getPackageName(), info.getVersionCode(), info.getAppMd5(), "0");
    }

    public static AppInfo createAppInfo(AppPackageEntity appPackage, String name, String icon, int startMode) {
        return BuildAppInfoBiz.initAppInfo(appPackage, name, icon, startMode);
    }

    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button) {
        // The button is passed through so the download can update it; the fourth argument is null.
        BuildAppInfoBiz.startDownload(context, appInfo, button, null);
    }
}
