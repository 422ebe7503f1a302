// Stand-in for the sandbox app module (com.bamen.bean.PackageAppData): an app added to the sandbox, as its home
// screen shows it. Also read as JSON from the 64-bit sandbox helper app (is64apk); the icon is not carried over.
package com.bamen.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torvenix.shahe.c.InstalledAppInfo;

import java.io.Serializable;

public class PackageAppData implements AppData, Serializable {

    public String packageName;
    public String name;
    public transient Drawable icon;
    public boolean fastOpen;
    public boolean isFirstOpen;
    public boolean isLoading;
    public boolean is64apk;

    public PackageAppData(String packageName) {
        this.packageName = packageName;
    }

    /**
     * From an app added to the engine: its label and icon are read from its APK.
     */
    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        this.isFirstOpen = !installedAppInfo.isLaunched(0);
        ApplicationInfo appInfo = installedAppInfo.getApplicationInfo(0);
        if (appInfo != null) {
            PackageManager pm = context.getPackageManager();
            name = appInfo.loadLabel(pm).toString();
            icon = appInfo.loadIcon(pm);
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return name != null ? name : packageName;
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public String getInstallText() {
        return null;
    }

    @Override
    public boolean isCanInstall() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }
}
