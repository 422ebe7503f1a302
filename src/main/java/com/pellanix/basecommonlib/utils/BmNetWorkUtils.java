/*
 * Answers connectivity questions from the active network that the system's ConnectivityManager
 * reports. Each public check calls activeInfo afresh, so results reflect the moment of the call
 * and nothing is cached.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellanix.basecommonlib.BaseApplication;
import com.pellanix.basecommonlib.BmConstants;

/**
 * Network state of the device, read from the ConnectivityManager of the running application.
 */
public class BmNetWorkUtils {

    private static NetworkInfo activeInfo() {
        // BaseApplication's context is preferred and BmConstants.APPLICATION is the fallback; with
        // neither set, every check returns false.
        Context context = BaseApplication.getContext() != null ? BaseApplication.getContext() : BmConstants.APPLICATION;
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 网络是否可用 */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isAvailable();
    }

    /** 网络是否已连接 */
    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetwork() {
        return isConnected();
    }

    /** 是否WiFi连接 */
    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        // The WiFi and mobile checks require a connected network, not just an available one, and
        // then test its type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 是否移动数据连接 */
    public static boolean isMobileData() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
