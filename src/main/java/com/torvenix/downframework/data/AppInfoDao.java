package com.torvenix.downframework.data;

import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;

import java.util.List;

/**
 * Reads the stored download entries (the download database of BMDownloadManager).
 */
public class AppInfoDao {

    /** The stored entry of the app, or null when the app was never downloaded. */
    public static AppInfo findByAppId(long appId) {
        try {
            List<AppInfo> all = BMDownloadManager.getDb().findAll(AppInfo.class);
            for (AppInfo info : all) {
                if (info.getAppid() == appId) {
                    return info;
                }
            }
        } catch (DbException e) {
            BmLogUtils.e("AppInfoDao", "findByAppId " + appId + ": " + e);
        }
        return null;
    }
}
