package com.torvenix.downframework.utils;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Reads a download from its state (-1 none, 0 waiting, 1 paused, 2 loading, 3/6 failed, 4 stopped,
 * 5 downloaded, 7 update, 8 download again) and appstatus (1 installing, 2 installed, 4 playable
 * without install).
 */
public class DownUtil {

    private static boolean installedOrPlayable(int appstatus) {
        return appstatus == 1 || appstatus == 2 || appstatus == 4;
    }

    /** The progress bar shows while a download is waiting, running, paused, stopped or failed. */
    public static boolean showDownLoadBar(int state, int appstatus) {
        if (installedOrPlayable(appstatus)) {
            return false;
        }
        return state == 0 || state == 1 || state == 2 || state == 3 || state == 4 || state == 6;
    }

    /** The package is on disk, waiting to be installed. */
    public static boolean isDownloaded(int state, int appstatus) {
        return state == 5 && !installedOrPlayable(appstatus);
    }

    /** A press starts or continues the download. */
    public static boolean isStartable(int state, int appstatus) {
        if (installedOrPlayable(appstatus)) {
            return false;
        }
        return state == -1 || state == 1 || state == 3 || state == 4 || state == 6 || state == 7 || state == 8;
    }

    /** An update has been downloaded over an installed version. */
    public static boolean isUpdateDownloaded(int state, int appstatus) {
        return state == 5 && appstatus != 2;
    }

    /** The button text of a download, as the app's download buttons show it. */
    public static String statusText(AppInfo appInfo) {
        switch (appInfo.getAppstatus()) {
            case 1:
                return "安装中";
            case 2:
                return "启动";
            case 4:
                return "开始玩";
            default:
                break;
        }
        switch (appInfo.getState()) {
            case 0:
                return "等待";
            case 1:
                return "暂停";
            case 2:
                return appInfo.getProgress() + "%";
            case 3:
            case 6:
                return "重试";
            case 4:
                return "继续";
            case 5:
                return "安装";
            case 7:
                return "更新";
            default:
                return "下载";
        }
    }
}
