package com.torvenix.downframework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.DownManage;

/**
 * Builds the AppInfo of an app the server lists (the cached one when the app is in the download
 * list) and carries out a press on its download button.
 */
public class BuildAppInfoBiz {

    /**
     * @param line which address the url is: "0" the normal one, "1" the speed line (both download alike)
     */
    public static AppInfo initAppInfo(long size, String url, String name, String icon, long appId,
                                      String packageName, String versionCode, String sign, String line) {
        AppInfo cached = AppCache.isContainId(appId) ? AppCache.getAppInfoById(appId) : null;
        if (cached != null) {
            return cached;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setAppid(appId);
        appInfo.setGameId(String.valueOf(appId));
        appInfo.setAppname(name);
        appInfo.setGameName(name);
        appInfo.setIcon(icon);
        appInfo.setIconUrl(icon);
        appInfo.setDownloadUrl(url);
        appInfo.setGameSize(size);
        appInfo.setApppackagename(packageName);
        appInfo.setPackageName(packageName);
        appInfo.setVersioncode(parseInt(versionCode));
        appInfo.setSign(sign);
        appInfo.setApksavedpath(FileUtil.SAVED_PATH + getSaveApkName(name, appId) + ".apk");
        appInfo.setState(-1);
        return appInfo;
    }

    public static AppInfo initAppInfo(AppPackageEntity appPackage, String name, String icon, int startMode) {
        String url = TextUtils.isEmpty(appPackage.getSpeedUrl()) ? appPackage.getDownloadUrl() : appPackage.getSpeedUrl();
        AppInfo appInfo = initAppInfo(appPackage.getSize(), url, name, icon, appPackage.getAppId(),
                appPackage.getPackageName(), appPackage.getVersionCode(), appPackage.getSignature(),
                TextUtils.isEmpty(appPackage.getSpeedUrl()) ? "0" : "1");
        appInfo.setVersion(appPackage.getVersion());
        if (startMode == BmConstants.FLAG_APP_MOD) {
            appInfo.setModName("mod");
        }
        return appInfo;
    }

    /** The file name (without ".apk") a download of this app is saved under. */
    public static String getSaveApkName(String appName, long appId) {
        String name = appName == null ? "" : appName.replaceAll("[\\\\/:*?\"<>|\\s]", "");
        return name + "_" + appId;
    }

    /** Marks the app as one of the MOD sandbox when its package is installed there. */
    public static boolean isAppMOD(AppListInfo appListInfo, AppInfo appInfo) {
        Boolean inMod = AppCache.modInstall.get(appListInfo.getPackageName());
        if (inMod != null && inMod) {
            appInfo.setModName("mod");
            return true;
        }
        return false;
    }

    /**
     * A press on the app's download button: start an installed app, install a downloaded package,
     * otherwise start, stop or continue the download, and show the new state on the button.
     *
     * @param jumpUrl where the download was started from (kept by the caller for reports)
     */
    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button, String jumpUrl) {
        AppInfo info = press(context, appInfo, false);
        if (button != null && info != null) {
            button.updateStatus(info);
            button.updateProgress(info.getProgress());
        }
    }

    public static void startDownload(Context context, AppInfo appInfo, boolean showToast) {
        press(context, appInfo, showToast);
    }

    private static AppInfo press(Context context, AppInfo appInfo, boolean showToast) {
        if (appInfo == null) {
            return null;
        }
        if (appInfo.getAppstatus() == 2) {
            AppManage.getInstance().launchApp(context, appInfo);
            return appInfo;
        }
        if (appInfo.getState() == 5 && FileUtil.exists(appInfo.getApksavedpath())) {
            AppManage.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                    appInfo.getDownloadUrl(), appInfo.getAppid());
            return appInfo;
        }
        AppInfo info = AppCache.updateAppInfoDownStatus(appInfo);
        if (info.getState() == 5) {
            // The package is gone from the disk: download it again.
            info.setState(-1);
        }
        DownManage.getInstance().down(context, info, true);
        if (showToast && info.getState() != 4) {
            BMToast.show(context, "已加入下载队列");
        }
        return info;
    }

    private static int parseInt(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
