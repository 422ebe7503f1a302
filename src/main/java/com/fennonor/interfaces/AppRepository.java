/*
 * Builds the app lists for the sandbox screens: user 0's sandbox apps from VirtualCore, non-system
 * device apps from PackageManager, and APK files in one folder parsed as archives. Each list is
 * built inside a VUiKit.defer().when task and handed back through the returned promise. Device and
 * folder entries both pass through toAppInfo, which also marks whether the package is already in
 * the sandbox. Adding and removing call VirtualCore directly.
 */
package com.fennonor.interfaces;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.bamen.utils.PackageAppDataStorage;
import com.fennonor.vs.AppInfo;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.core.VirtualCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

/**
 * AppDataSource over the sandbox engine (VirtualCore) and the device's PackageManager. The lists
 * are built off the main thread and handed back through the promise.
 */
public class AppRepository implements AppDataSource {

    /**
     * Used only to look up stored app data in getShaheApps; the other list methods use the context
     * passed to them.
     */
    private final Context mContext;

    public AppRepository(Context context) {
        mContext = context;
    }

    @Override
    public Promise<List<AppData>, Throwable, Void> getShaheApps() {
        return VUiKit.defer().when(() -> {
            List<AppData> models = new ArrayList<>();
            // Only user 0's sandbox apps are listed; a package whose stored data cannot be
            // acquired is left out rather than added as null.
            for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mContext);
                if (data != null) {
                    models.add(data);
                }
            }
            return models;
        });
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context) {
        return VUiKit.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            for (PackageInfo pkg : pm.getInstalledPackages(0)) {
                ApplicationInfo ai = pkg.applicationInfo;
                // Skips system apps, this app itself and packages without an APK path, since
                // toAppInfo records that path.
                if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || context.getPackageName().equals(pkg.packageName) || ai.sourceDir == null) {
                    continue;
                }
                list.add(toAppInfo(pm, ai, pkg.packageName, ai.sourceDir));
            }
            return list;
        });
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir) {
        return VUiKit.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            // A null folder, or one that cannot be listed, yields an empty list; only direct
            // children are checked, not subfolders.
            File[] files = rootDir == null ? null : rootDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The name is lowercased first, so both game.apk and GAME.APK match.
                    if (!file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
                        continue;
                    }
                    PackageInfo pkg = pm.getPackageArchiveInfo(file.getPath(), 0);
                    if (pkg == null || pkg.applicationInfo == null) {
                        continue;
                    }
                    // An archive's ApplicationInfo does not point at its file, so both source
                    // paths are set before loadLabel and loadIcon read the label and icon from it.
                    pkg.applicationInfo.sourceDir = file.getPath();
                    pkg.applicationInfo.publicSourceDir = file.getPath();
                    list.add(toAppInfo(pm, pkg.applicationInfo, pkg.packageName, file.getPath()));
                }
            }
            return list;
        });
    }

    private static AppInfo toAppInfo(PackageManager pm, ApplicationInfo ai, String packageName, String path) {
        AppInfo info = new AppInfo();
        info.packageName = packageName;
        info.path = path;
        info.name = ai.loadLabel(pm);
        info.icon = ai.loadIcon(pm);
        // cloneCount is 1 when the package is installed in the sandbox for user 0, otherwise 0; it
        // never counts more than one copy.
        InstalledAppInfo installed = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        info.cloneCount = installed == null ? 0 : 1;
        return info;
    }

    @Override
    public InstallResult addShaheApp(AppInfoLite info) {
        return VirtualCore.get().installPackage(info.path, 0);
    }

    @Override
    public boolean removeShaheApp(String packageName, int userId) {
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
