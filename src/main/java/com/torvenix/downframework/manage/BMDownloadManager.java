/*
 * Keeps the in-memory download list and its database rows in step, and drives each download. The
 * constructor loads saved AppInfo rows. The add and resume methods put an entry in the list and
 * call startTask, which builds a TaskEntity from the save path and the bytes already on disk,
 * stores both records, and starts a TaskHandler kept on the AppInfo. The stop method cancels that
 * handler and keeps the entry as state 4, while the remove method deletes it everywhere. getDb
 * needs mContext, which only the constructor sets, so the constructor must run first.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.download.TaskEntity;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.torvenix.downframework.utils.FileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download list: every AppInfo is kept in the "download" database (DbUtils) with its state, and
 * each running download is a TaskHandler on the shared OkHttp client whose TaskEntity is recorded
 * in BmTaskInfoDao.
 */
public class BMDownloadManager {

    private static final String DB_NAME = "bm_download.db";

    /**
     * Holds the application context, never an activity, because it outlives every screen.
     */
    public static Context mContext;

    private static DbUtils db;

    /**
     * Copy-on-write, so iteration never throws when the list changes concurrently. Compound
     * find-then-add or find-then-remove steps also lock the list object itself.
     */
    private final List<AppInfo> downloadInfoList = new CopyOnWriteArrayList<>();

    public BMDownloadManager(Context context) {
        mContext = context.getApplicationContext();
        try {
            // A null result is treated as an empty list.
            List<AppInfo> saved = getDb().findAll(AppInfo.class);
            if (saved != null) {
                for (AppInfo info : saved) {
                    // A download that was running when the app stopped is resumable, not running.
                    if (info.getState() == 0 || info.getState() == 2) {
                        info.setState(4);
                    }
                    downloadInfoList.add(info);
                }
            }
        } catch (DbException e) {
            // A read failure leaves the list empty instead of failing construction.
            BmLogUtils.e("BMDownloadManager", "read download list: " + e);
        }
    }

    public static synchronized DbUtils getDb() {
        // Opened lazily on first use; mContext must already be set.
        if (db == null) {
            db = DbUtils.create(mContext, DB_NAME);
        }
        return db;
    }

    /** The live list: callers may add an entry (e.g. a found update) to it. */
    public List<AppInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    public AppInfo getDownloadInfo(long appId) {
        synchronized (downloadInfoList) {
            for (AppInfo info : downloadInfoList) {
                // Matches by appid and returns the first match, or null when none is listed.
                if (info.getAppid() == appId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Adds the app to the list (replacing an older entry of the same app) and starts its download. */
    public void addNewDownloadOkhttp(AppInfo info, FileDownloadUICallback callback) throws DbException {
        synchronized (downloadInfoList) {
            AppInfo old = getDownloadInfo(info.getAppid());
            // If a different object for the same app is listed, its handler is cancelled before it
            // leaves the list, so its task stops writing the shared file.
            if (old != null && old != info) {
                TaskHandler oldHandler = old.getTaskHandler();
                if (oldHandler != null) {
                    oldHandler.cancel();
                    old.setTaskHandler(null);
                }
                downloadInfoList.remove(old);
            }
            // Keeps the same entry from being added twice when it is already listed.
            if (!downloadInfoList.contains(info)) {
                downloadInfoList.add(info);
            }
        }
        // startTask runs outside the lock because it does database and file work.
        startTask(info, callback);
    }

    /** Continues a stopped or failed download from the bytes already on disk. */
    public void resumeDownloadOkhttp(AppInfo info, FileDownloadUICallback callback) throws DbException {
        synchronized (downloadInfoList) {
            // Adds only when no entry with this appid is listed. An existing, different object for
            // the app stays in the list while this one is started.
            if (getDownloadInfo(info.getAppid()) == null) {
                downloadInfoList.add(info);
            }
        }
        startTask(info, callback);
    }

    public void stopDownloadOkHttp(AppInfo info) throws DbException {
        TaskHandler handler = info.getTaskHandler();
        if (handler != null) {
            handler.cancel();
            info.setTaskHandler(null);
        }
        // State 4 means stopped and resumable, the same state the constructor gives interrupted
        // downloads.
        info.setState(4);
        getDb().saveOrUpdate(info);
    }

    public void stopAllDownloadOkhttp() throws DbException {
        for (AppInfo info : getDownloadInfoList()) {
            // Only states 0 (starting) and 2 (loading) count as running.
            if (info.getState() == 0 || info.getState() == 2) {
                stopDownloadOkHttp(info);
            }
        }
    }

    /** Stops the download and takes the app off the list, the database and the task records. */
    public void removeDownloadOkhttp(AppInfo info) throws DbException {
        TaskHandler handler = info.getTaskHandler();
        if (handler != null) {
            handler.cancel();
            info.setTaskHandler(null);
        }
        synchronized (downloadInfoList) {
            AppInfo stored = getDownloadInfo(info.getAppid());
            if (stored != null) {
                downloadInfoList.remove(stored);
            }
        }
        getDb().delete(info);
        // Task records are keyed by the appid as a string, the same id startTask gives the
        // TaskEntity.
        BmTaskInfoDao.getInstance().delete(String.valueOf(info.getAppid()));
    }

    /** Writes the app's state to the database; failures are only logged. */
    public void save(AppInfo info) {
        try {
            getDb().saveOrUpdate(info);
        } catch (DbException e) {
            BmLogUtils.e("BMDownloadManager", "save " + info.getAppid() + ": " + e);
        }
    }

    private void startTask(AppInfo info, FileDownloadUICallback callback) throws DbException {
        // A fresh AppInfo has id 0. Using the appid as its row key makes later saveOrUpdate calls
        // for this app address the same row.
        if (info.getId() == 0 && info.getAppid() > 0) {
            info.setId(info.getAppid());
        }
        TaskHandler running = info.getTaskHandler();
        // Any handler still on this entry is cancelled, so a restart does not run two tasks for
        // one file.
        if (running != null) {
            running.cancel();
        }
        String savedPath = info.getApksavedpath();
        String filePath;
        String fileName;
        // Without a saved path, the file goes to the default folder under a name taken from the
        // URL. That path is kept so a later resume finds the same file.
        if (TextUtils.isEmpty(savedPath)) {
            filePath = FileUtil.getDefaultFilePath();
            fileName = FileUtil.getFileNameFromUrl(info.getDownloadUrl());
            info.setApksavedpath(filePath + fileName);
        } else {
            File file = new File(savedPath);
            // getParent drops the trailing separator, so one is added back and filePath + fileName
            // rebuilds savedPath. Example: /sd/a/x.apk gives /sd/a/ and x.apk.
            filePath = file.getParent() + File.separator;
            fileName = file.getName();
        }
        // completedSize is the current file length, which is 0 when the file is absent, so an
        // N-byte partial file continues from byte N.
        TaskEntity entity = new TaskEntity.Builder()
                .downloadId(String.valueOf(info.getAppid()))
                .url(info.getDownloadUrl())
                .filePath(filePath)
                .fileName(fileName)
                .totalSize(info.getGameSize())
                .completedSize(new File(filePath + fileName).length())
                .downloadStatus(0)
                .build();
        info.setTaskEntity(entity);
        // State 0 marks the download as starting; the callback's onStart later moves it to 2.
        info.setState(0);
        getDb().saveOrUpdate(info);
        // Both records are written before the download begins, so an interrupted run still leaves
        // an entry and a task record to resume from.
        BmTaskInfoDao.getInstance().save(entity);
        TaskHandler handler = new TaskHandler(OkHttpUtils.getInstance().getOkHttpClient(), entity, callback);
        info.setTaskHandler(handler);
        handler.download();
    }
}
