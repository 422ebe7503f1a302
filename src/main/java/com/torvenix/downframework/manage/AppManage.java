/*
 * Singleton that opens the system package installer for an APK on disk and starts an installed
 * package through its launch intent. Both methods show a toast and return when their target is
 * missing.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;

/**
 * Hands a downloaded package to the system installer and starts installed apps.
 */
public class AppManage {

    private static AppManage instance;

    /**
     * Lazily created under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized AppManage getInstance() {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void installApk(Context context, String apkPath, String packageName, String downloadUrl, long appId) {
        // A null path becomes an empty File, which does not exist, so it takes the missing-package
        // toast.
        File apk = new File(apkPath == null ? "" : apkPath);
        if (!apk.exists()) {
            BMToast.show(context, "安装包不存在，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void launchApp(Context context, AppInfo appInfo) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appInfo.getApppackagename());
        if (intent == null) {
            BMToast.show(context, "发现您已经卸载该应用，请重新安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
