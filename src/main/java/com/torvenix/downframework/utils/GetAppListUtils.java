package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The apps on the device (installed, or installed in the MOD sandbox) with their signature digest,
 * and the install state of an app the server lists.
 */
public class GetAppListUtils {

    /** Package name to the AppInfo of each app found on the device. */
    public static Map<String, AppInfo> packageMd5 = new ConcurrentHashMap<>();

    /**
     * Sets the install state of appInfo: installed (appstatus 2), installed in an older version
     * (appstatus 3, state 7 unless a download of it is under way), or not installed (appstatus 0).
     */
    public static void installUpdate(Context context, AppInfo appInfo, boolean modInstalled) {
        PackageInfo installed = null;
        try {
            installed = context.getPackageManager().getPackageInfo(appInfo.getApppackagename(), 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
        }
        if (installed != null) {
            if (appInfo.getVersioncode() > installed.versionCode) {
                appInfo.setAppstatus(3);
                if (appInfo.getState() == -1) {
                    appInfo.setState(7);
                }
            } else {
                appInfo.setAppstatus(2);
            }
        } else if (modInstalled) {
            appInfo.setModName("mod");
            appInfo.setAppstatus(2);
        } else if (appInfo.getAppstatus() == 2 || appInfo.getAppstatus() == 3) {
            appInfo.setAppstatus(0);
        }
    }

    /** Collects the apps the user installed (not the system's) into packageMd5. */
    public static void convertPackageInfoToAppDataDown(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packages) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            packageMd5.put(info.packageName, toAppInfo(pm, info, null));
        }
    }

    /** Collects the apps installed in the MOD sandbox (by package name) into packageMd5. */
    public static void modGetMD5(List<String> packageNames, Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : packageNames) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(name, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            AppInfo appInfo;
            if (info != null) {
                appInfo = toAppInfo(pm, info, "mod");
            } else {
                appInfo = new AppInfo();
                appInfo.setApppackagename(name);
                appInfo.setModName("mod");
            }
            AppCache.modInstall.put(name, true);
            packageMd5.put(name, appInfo);
        }
    }

    /** The digest (type e.g. "MD5") of the signing certificate of the APK file, in hex; "" when unsigned. */
    public static String getSingInfo(Context context, String apkPath, String type) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        return digest(info.signatures[0], type);
    }

    private static AppInfo toAppInfo(PackageManager pm, PackageInfo info, String modName) {
        AppInfo appInfo = new AppInfo();
        appInfo.setApppackagename(info.packageName);
        appInfo.setVersion(info.versionName);
        appInfo.setVersioncode(info.versionCode);
        if (info.applicationInfo != null) {
            appInfo.setAppname(String.valueOf(info.applicationInfo.loadLabel(pm)));
        }
        if (info.signatures != null && info.signatures.length > 0) {
            appInfo.setAppMd5(digest(info.signatures[0], "MD5"));
        }
        appInfo.setModName(modName);
        return appInfo;
    }

    private static String digest(Signature signature, String type) {
        try {
            byte[] d = MessageDigest.getInstance(type).digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
