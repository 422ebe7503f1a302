/*
 * Keeps one static in-memory map from appid to AppInfo. The map is filled on the first getCache
 * call from the download manager's stored list. Deleting or restarting an entry first removes its
 * record through the download manager, then resets its state, deletes its apk file and posts a
 * sticky NotifyAppDeleteEvent. updateAppInfoDownStatus switches a cached entry between states and
 * records package name to appid in an ACache on external storage. init must run before the first
 * call that has to fetch the download manager, because that fetch uses the stored context.
 */
package com.torvenix.downframework.data;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.manage.FileDownloadUICallback;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.FileUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 缓存管理集
 * <p>
 * 限制：缺点 如果下载项目过多，会占用很多内存
 */
public class AppCache {


    /**
     * Null until getCache builds it. Every access goes through getCache, so the load from the
     * store runs once.
     */
    private static ConcurrentHashMap<Long, AppInfo> appCache;

    /**
     * Set by init; read only when the download manager is fetched on first need.
     */
    private static Context context;

    public static ConcurrentHashMap<String, Boolean> modInstall = new ConcurrentHashMap<>();

    /**
     * Fetched from BMDownloadService by whichever method needs it first, then reused.
     */
    private static BMDownloadManager downloadManager;

    //缓存
    private static ACache aCache;
    //本地缓存地址
    public static String strACachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmsq/download/saveapp";

    private AppCache() {
    }

    /**
     * 删除应用数据库的下载信息
     */
    public static void deleteDownloadInfo(AppInfo appInfo) {
        // Null input and ids not in the cache do nothing. If the database removal throws, the
        // method returns before the cache, the file or the event are touched.
        if (null == appInfo)
            return;
        if (isContainId(appInfo.getAppid())) {
            long currentTime = System.currentTimeMillis();
            BmLogUtils.d(AppCache.class, "删除前  ：  " + currentTime + appInfo.getAppname()+":"+appInfo.getState());
            try {
                if (downloadManager == null) {
                    downloadManager = BMDownloadService.getDownloadManager(context);
                }
                downloadManager.removeDownloadOkhttp(appInfo);
            } catch (DbException e) {
                BmLogUtils.d("tg", "数据库删除失败:" + e.toString());
                e.printStackTrace();
                return;
            }

            // setDownStatus looks the entry up by id, so it has to run before the remove below.
            // After the remove the lookup would return null and throw.
            setDownStatus(appInfo.getAppid(), -1);
            getCache().remove(appInfo.getAppid());
            //删除文件
            FileUtil.deleteFile(appInfo.getApksavedpath());
            //通知有app删除
            EventBus.getDefault().postSticky(new NotifyAppDeleteEvent(appInfo));

            long currentTime1 = System.currentTimeMillis();
            BmLogUtils.d(AppCache.class, "删除耗时 ：  " + (currentTime1 - currentTime) + appInfo.getAppname()+":"+appInfo.getState());
        }
    }

    /**
     * Returns null when the id is not cached.
     */
    public static AppInfo getAppInfoById(long id) {
        return getCache().get(id);
    }

    /**
     * synchronized keeps two threads from building the map at once. The first call loads every
     * stored record; if two records share an appid, the later one in the list replaces the
     * earlier.
     */
    public static synchronized Map<Long, AppInfo> getCache() {
        if (null == appCache) {
            appCache = new ConcurrentHashMap<>();
            if (downloadManager == null) {
                downloadManager = BMDownloadService.getDownloadManager(context);
            }
            List<AppInfo> lst = downloadManager.getDownloadInfoList();
            for (AppInfo appInfo : lst) {
                BmLogUtils.d("tg", "缓存链接:" + appInfo.getAppid() + ":" + appInfo.getDownloadUrl()+":"+appInfo.getAppname()+":"+appInfo.getGameSize()+":"+appInfo.getApppackagename()+":"+appInfo.getAppstatus()+":"+appInfo.getState());
                appCache.put(appInfo.getAppid(), appInfo);
            }
        }
        return appCache;
    }

    public static void init(Context ctx) {
        AppCache.context = ctx;
    }

    public static boolean isContainId(long id) {
        return getCache().containsKey(id);
    }

    /**
     * 压入新纪录
     */
    public static AppInfo pushAppInfo(AppInfo info) {
        // Null input returns null without touching the cache. Otherwise put replaces any entry
        // with the same appid and returns the replaced entry, or null if there was none.
        if (null == info){
            return null;
        }
        if (info == null) {
            BmLogUtils.e(AppCache.class, "appInfo == null || appInfo.getUrl()==null");
            return null;
        }
        return getCache().put(info.getAppid(), info);
    }

    /**
     * 重新下载刷新缓存
     */
    public static AppInfo resetCache(AppInfo obj) {
        // Resumes the download through the manager with a callback whose methods do nothing, so no
        // progress reaches the caller here. A DbException is printed and obj is still returned.
        try {
            if (downloadManager == null) {
                downloadManager = BMDownloadService.getDownloadManager(context);
            }
            downloadManager.resumeDownloadOkhttp(obj, new FileDownloadUICallback(new BMDownloadCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void loading(int current) {
                }

                @Override
                public void downProgress(int progress) {
                }

                @Override
                public void downloadComplete() {
                }

            }, obj));
        } catch (DbException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 重新下载刷新缓存
     */
    public static void restartDownloadInfo(AppInfo obj) {
        if (null == obj)
            return;
        // Unlike deleteDownloadInfo, this keeps the entry in the cache, with progress and
        // fakeDownload set to 0.
        if (isContainId(obj.getAppid())) {
            long currentTime = System.currentTimeMillis();
            BmLogUtils.d(AppCache.class, "删除前  ：  " + currentTime);
            try {
                if (downloadManager == null) {
                    downloadManager = BMDownloadService.getDownloadManager(context);
                }
                downloadManager.removeDownloadOkhttp(obj);
            } catch (DbException e) {
                BmLogUtils.d("tg", "数据库删除失败:" + e.toString());
                e.printStackTrace();
                return;
            }

            obj.setProgress(0);
            obj.setFakeDownload(0);
            setDownStatus(obj.getAppid(), -1);
            //删除文件
            FileUtil.deleteFile(obj.getApksavedpath());
            //通知有app删除
            EventBus.getDefault().postSticky(new NotifyAppDeleteEvent(obj));

        }
    }

    /**
     * The id must be in the cache; otherwise getAppInfoById returns null and this throws
     * NullPointerException. Sets state to the given value and appstatus to 0.
     */
    public static void setDownStatus(long id, int status) {
        getAppInfoById(id).setState(status);
        getAppInfoById(id).setAppstatus(0);
    }

    public static AppInfo updateAppInfoDownStatus(AppInfo appInfo) {
        // A null argument becomes an empty AppInfo whose appid is 0, so it is cached under key 0.
        if (null == appInfo)
            appInfo = new AppInfo();

        // The directory and the ACache are created on the first call only. If ACache.get throws,
        // aCache stays null and the next call tries again. Any call with a package name stores it
        // as key with the appid as text, for example package a.b with appid 42 stores value 42.
        if (aCache == null) {
            File file = new File(strACachePath);
            if (!file.exists()) {
                BmLogUtils.i("lxy", "创建文件" + strACachePath + ",");
                //创建文件
                file.mkdirs();
            }
            BmLogUtils.i("lxy", "packageName:" + appInfo.getApppackagename() + ",");
            try {
                aCache = ACache.get(file);
                if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
                    BmLogUtils.i("lxy", "加入数据");
                    aCache.put(appInfo.getApppackagename(), String.valueOf(appInfo.getAppid()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            BmLogUtils.i("lxy", "packageName:" + appInfo.getApppackagename() + ",");
            if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
                BmLogUtils.i("lxy", "加入数据111");
                aCache.put(appInfo.getApppackagename(), String.valueOf(appInfo.getAppid()));
            }
        }
        // Entries with appstatus 2 are returned as given, with no cache change.
        if (appInfo.getAppstatus() == 2)
            return appInfo;

        // Because absent entries are pushed first, the returned object is the cached instance. It
        // is the argument itself only when the argument was just added.
        if (!isContainId(appInfo.getAppid())) {
            pushAppInfo(appInfo);
        }
        AppInfo cacheAppInfo = getAppInfoById(appInfo.getAppid());
        if (null == cacheAppInfo) {
            cacheAppInfo = new AppInfo();
        }
        // Only the cached copy changes: state 2 becomes 4, state 3 or 4 becomes 2, and any other
        // state, such as -1, is left as is. The new state is not written to the database here.
        boolean isBusy = cacheAppInfo.getState() == 2;
        if (isBusy) {
            // 暂停下载
            BmLogUtils.d("gg","正在下载，转停止状态:");
            cacheAppInfo.setState(4);
            BmLogUtils.d(AppCache.class, appInfo.getDownloadUrl() + " status = " + cacheAppInfo.getState());
        } else if (cacheAppInfo.getState() == 4 || cacheAppInfo.getState() == 3) {
            // 恢复下载
            BmLogUtils.d("gg", "已经停止，转下载状态 :" + cacheAppInfo.getState());
            cacheAppInfo.setState(2);
            BmLogUtils.d(AppCache.class, appInfo.getDownloadUrl() + " status =" + cacheAppInfo.getState());
        }
        return cacheAppInfo;

    }

    /**
     * 更新app状态
     */
    public static void updateAppStatus(AppInfo info) {
        // saveOrUpdate inserts or updates by the @Id id. A DbException is logged and swallowed,
        // and the in-memory cache is not touched.
        DbUtils db = null;

        db =BMDownloadManager.getDb();

        try {
            db.saveOrUpdate(info);
            BmLogUtils.d("tg", "缓存中更新的下载链接:" + info.getDownloadUrl() + "id:" + info.getAppid() + ",versioncode:" + info.getVersioncode()+",appstatus:"+info.getAppstatus()+",state:"+info.getState());
        } catch (DbException e) {
            BmLogUtils.d("tg", "缓存中更新的下载链接失败:" + info.getDownloadUrl() + ":" + e.toString());
            e.printStackTrace();
        }
    }
}
