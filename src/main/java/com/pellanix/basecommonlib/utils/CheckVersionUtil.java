/*
 * Wraps PackageManager and ActivityManager lookups for values the app reports about itself.
 * Channel, statistics number and analytics key all go through metaData, which reads the
 * application's manifest meta-data bundle. When missing or empty, channel and statistics number
 * fall back to built-in defaults, while the analytics key falls back to an empty string. Version
 * and process lookups return 0 or an empty string instead of throwing when the context or the
 * package info is missing.
 */
package com.pellanix.basecommonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Reads the app's version, package/process name and the channel, statistics number and
 * analytics key that the build puts in the manifest's meta-data.
 */
public class CheckVersionUtil {

    /** meta-data keys */
    public static final String KEY_CHANNEL = "UMENG_CHANNEL";
    public static final String KEY_TJID = "TJID";
    public static final String KEY_TD = "TD_APP_ID";

    private static final String DEFAULT_CHANNEL = "bamen";
    private static final String DEFAULT_TJID = "100000";

    private static String metaData(Context context, String key) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // bundle.get is used rather than getString because a numeric meta-data value is stored
            // as a number; String.valueOf turns an integer 100000 into "100000".
            if (bundle != null && bundle.get(key) != null) {
                return String.valueOf(bundle.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 渠道名 */
    public static String getChannel(Context context) {
        String channel = metaData(context, KEY_CHANNEL);
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }

    /** 统计编号 */
    public static String getTjId(Context context) {
        String tjId = metaData(context, KEY_TJID);
        return TextUtils.isEmpty(tjId) ? DEFAULT_TJID : tjId;
    }

    /** TalkingData key */
    public static String getTDkey(Context context) {
        String key = metaData(context, KEY_TD);
        return key == null ? "" : key;
    }

    /** 是否电信CPS渠道 */
    public static boolean isDxCps(Context context) {
        String channel = getChannel(context);
        // Case-insensitive prefix test; for example, a channel of "DXCPS_01" counts.
        return channel != null && channel.toLowerCase().startsWith("dxcps");
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 当前进程名, the package name when the process can't be found */
    public static String getAppProcessName(Context context) {
        if (context == null) return "";
        // The running process is found by matching this pid, so in a secondary process the name
        // differs from the package name; when no entry matches, the package name is returned.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid && !TextUtils.isEmpty(process.processName)) {
                        return process.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }
}
