package com.fennonor.interfaces;

import android.content.Context;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.fennonor.vs.AppInfo;
import com.torvenix.shahe.c.InstallResult;

import java.io.File;
import java.util.List;

import org.jdeferred.Promise;

/**
 * Where the sandbox screens get their apps: the apps added to the sandbox, the apps installed on
 * the device and the APK files found in a folder; and adding and removing sandbox apps.
 */
public interface AppDataSource {

    Promise<List<AppData>, Throwable, Void> getShaheApps();

    Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context);

    Promise<List<AppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir);

    InstallResult addShaheApp(AppInfoLite info);

    boolean removeShaheApp(String packageName, int userId);
}
