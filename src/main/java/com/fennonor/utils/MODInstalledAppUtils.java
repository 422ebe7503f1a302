/*
 * Keeps static, process-wide records of the apps returned by AppRepository.getShaheApps, plus a
 * package-to-appId map backed by the "shahe_pkg_appid" preferences file. getModApps loads the list
 * asynchronously, replaces mLists and AppCache.modInstall, fills the id map and requests MD5 data;
 * isAppInstalled then answers from mLists. getAppId reads the map and then the preferences,
 * putAppId writes to both, and deleAppId removes from both.
 */
package com.fennonor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bamen.bean.AppData;
import com.bamen.bean.MultiplePackageAppData;
import com.bamen.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.ModSaveUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.fennonor.interfaces.AppRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;

public class MODInstalledAppUtils {
    /**
     * Replaced in full by each getModApps load; empty until the first load completes.
     */
    public static List<AppData> mLists = new ArrayList<>();
    /**
     * Created lazily; "-1000" marks a package whose appId was not known when the list was loaded.
     */
    private static Map<String, String> pakgNameAndAppid;
    /**
     * Fetched once from PreferencesUtil and then reused.
     */
    private static SharedPreferences virtualSharedPreferences;
    private static String SHAHE_PKG_APPID = "shahe_pkg_appid";
    public static Map<String, String> MOD_ALL = new HashMap<>();

    public MODInstalledAppUtils() {
    }

    /**
     * A null context does nothing; the repository gets the application context.
     */
    public static void getModApps(Context context) {
        if (context == null) {
            return;
        }
        AppRepository mAppRepository = new AppRepository(context.getApplicationContext());
        mAppRepository.getShaheApps().done(new DoneCallback<List<AppData>>() {
            @Override
            public void onDone(List<AppData> apps) {
                // Both caches are cleared before refilling so that apps no longer returned drop
                // out.
                AppCache.modInstall.clear();
                mLists.clear();
                mLists.addAll(apps);
                if (Mod64Utils.getInstance().getRemoteService() != null) {
                    Mod64Utils.getInstance().getAppList();
                }
                if (mLists != null && mLists.size() != 0) {
                    listsToMap();
                    List<String> mGetInfoList = new ArrayList<>();
                    for (int i = 0; i < apps.size(); i++) {
                        AppData item = apps.get(i);
                        // Each item is taken as either MultiplePackageAppData or PackageAppData,
                        // and the package name is read from the matching field.
                        String pkg = item instanceof MultiplePackageAppData ? ((MultiplePackageAppData) item).appInfo.packageName : ((PackageAppData) item).packageName;
                        mGetInfoList.add(pkg);
                        AppCache.modInstall.put(pkg, true);
                    }
                    GetAppListUtils.modGetMD5(mGetInfoList, context);
                }
            }
        });
    }

    /**
     * Linear scan of the last loaded list; false before any load or for a null name.
     */
    public static boolean isAppInstalled(String packageName) {
        if (mLists == null || mLists.size() == 0) {
            return false;
        }

        int size = mLists.size();
        for (int i = 0; i < size; i++) {
            AppData item = mLists.get(i);
            if (item instanceof PackageAppData) {
                String pkg = ((PackageAppData) item).packageName;
                if (packageName != null && packageName.equals(pkg)) {
                    return true;
                }
            } else if (item instanceof MultiplePackageAppData) {
                String pkg = ((MultiplePackageAppData) item).appInfo.packageName;
                if (packageName != null && packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A map hit is returned as stored, which may be "-1000". A miss falls back to preferences
     * without caching the result, except when the map is first created, where a found id is
     * cached.
     */
    public static String getAppId(String pkgName) {
        if (pakgNameAndAppid != null) {
            if (pakgNameAndAppid.containsKey(pkgName)) {
                String appId = pakgNameAndAppid.get(pkgName);
                return appId;
            } else {
                return getSharedPreferencesId(pkgName);
            }
        } else {
            pakgNameAndAppid = new HashMap<>();
            String id = getSharedPreferencesId(pkgName);
            if (id != null) {
                pakgNameAndAppid.put(pkgName, id);
                return id;
            }else {
                return null;
            }

        }

    }

    /**
     * null when the preferences are unavailable or hold no entry for the package.
     */
    private static String getSharedPreferencesId(String pkgName) {
        if (virtualSharedPreferences != null) {
            return virtualSharedPreferences.getString(pkgName, null);
        } else {
            virtualSharedPreferences = PreferencesUtil.getSharedPreferences(SHAHE_PKG_APPID);
            if (virtualSharedPreferences == null) {
                return null;
            } else {
                return virtualSharedPreferences.getString(pkgName, null);
            }
        }
    }

    /**
     * Only PackageAppData entries are marked installed and mapped; an id missing from preferences
     * is stored as "-1000" so putAppId can replace it later.
     */
    private static void listsToMap() {
        int size = mLists.size();
        if (pakgNameAndAppid == null) {
            pakgNameAndAppid = new HashMap<>();
        }
        for (int i = 0; i < size; i++) {
            AppData item = mLists.get(i);
            if (item instanceof PackageAppData) {
                String pkg = ((PackageAppData) item).packageName;
                ModSaveUtils.setAppInstalled(pkg);
                if (!pakgNameAndAppid.containsKey(pkg)) {
                    String appId = getAppId(pkg);
                    if (appId == null) {
                        pakgNameAndAppid.put(pkg, "-1000");
                    } else {
                        pakgNameAndAppid.put(pkg, appId);
                    }

                }
            }

        }
    }

    /**
     * An existing real id is never overwritten; only a new key or a "-1000" placeholder is
     * replaced, and the value is persisted to preferences too.
     */
    public static void putAppId(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        if (pakgNameAndAppid != null) {
            if (!pakgNameAndAppid.containsKey(key) || "-1000".equals(pakgNameAndAppid.get(key))) {
                pakgNameAndAppid.put(key, value);
                PreferencesUtil.setStringSharePreference(context.getApplicationContext(), SHAHE_PKG_APPID, key, value);
            }
        } else {
            pakgNameAndAppid = new HashMap<>();
            pakgNameAndAppid.put(key, value);
            PreferencesUtil.setStringSharePreference(context.getApplicationContext(), SHAHE_PKG_APPID, key, value);
        }

    }

    /**
     * The preference entry is removed even when the map lacks the package, but nothing happens
     * while the map has not been created. commit writes synchronously and its exceptions are
     * ignored.
     */
    public static void deleAppId(String pkgName) {
        if (virtualSharedPreferences == null) {
            virtualSharedPreferences = PreferencesUtil.getSharedPreferences(SHAHE_PKG_APPID);
        }
        if (pakgNameAndAppid != null && virtualSharedPreferences != null) {
            if (pakgNameAndAppid.containsKey(pkgName)) {
                pakgNameAndAppid.remove(pkgName);
                ModSaveUtils.remove(pkgName);
            }
            SharedPreferences.Editor edit = virtualSharedPreferences.edit();
            edit.remove(pkgName);
            try {
                edit.commit();
            } catch (Exception e) {

            }
        }
    }

}
