package com.torvenix.downframework.utils;

/**
 * Whether a download is under way (waiting or loading) and the app not installed yet.
 */
public class DownloadStateUtils {

    public static boolean isDownloading(int state, int appstatus) {
        return appstatus != 2 && (state == 0 || state == 2);
    }
}
