// Stand-in for the sandbox app module (com.bamen.utils.PackageAppDataStorage): the home-screen entries of apps added
// to the sandbox engine, made once per package and then reused.
package com.bamen.utils;

import android.content.Context;

import com.bamen.bean.PackageAppData;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.core.VirtualCore;

import java.util.HashMap;
import java.util.Map;

public class PackageAppDataStorage {

    private static final PackageAppDataStorage INSTANCE = new PackageAppDataStorage();

    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();

    private PackageAppDataStorage() {
    }

    public static PackageAppDataStorage get() {
        return INSTANCE;
    }

    /**
     * The entry of the app added to the engine under this package; null when no such app is added.
     */
    public PackageAppData acquire(String packageName, Context context) {
        synchronized (packageDataMap) {
            PackageAppData data = packageDataMap.get(packageName);
            if (data == null) {
                InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(packageName, 0);
                if (info != null) {
                    data = new PackageAppData(context, info);
                    packageDataMap.put(packageName, data);
                }
            }
            return data;
        }
    }
}
