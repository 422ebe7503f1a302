/*
 * Compares installed apps with server update data and marks matching entries in the shared
 * AppCache as updatable. onStartCommand refreshes GetAppListUtils.packageMd5 when needed and sends
 * each package name and MD5 that is not excluded as indexed request parameters. It then parses the
 * response on an io thread into a map of candidate lists. Every failure path calls getUpdateList
 * with an empty map. getUpdateList picks an update kind per app from the first two candidates, and
 * setInfo writes it into an existing cache entry or turns the local AppInfo into a new one.
 * Changes reach the UI as sticky EventBus events relayed through the static handler.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 校对应用列表服务, 主要功能如下:
 * <p>
 * 1.获取本地应用列表数据
 * 2.跟服务器数进行比较，得出开启更新的应用程序
 * 3.将校对结果发送到UI线程刷新UI
 */
public class UpdateAppPackageService extends Service {
    /**
     * Relays cache changes as sticky events: what 0 posts a progress/state change for one app, and
     * what 1 posts the start-download event. Other codes are ignored. Because the events are
     * sticky, subscribers registered later still receive the last one.
     */
    private  static  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    break;
                case 1:
                    EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(msg.obj));
                    break;
            }

        }
    };
    /**
     * Limits the start-download event (what 1) to one per non-empty run. setInfo sets it at the
     * first send, and getUpdateList clears it after its loop.
     */
    private boolean isSend = false;

    /**
     * Each map key is looked up in packageMd5, and keys with no local app are skipped. Index 0 of
     * a candidate list is checked first. If it applies, the loop breaks before index 1, and
     * indexes beyond 1 are never examined.
     */
    private void getUpdateList(HashMap<String, List<AppListInfo>> map) {
        //更新列表
        if (map.size() == 0) {
            return;
        }
        for (Map.Entry<String, List<AppListInfo>> entry : map.entrySet()) {
            List<AppListInfo> value = entry.getValue();
            AppInfo appInfo = GetAppListUtils.packageMd5.get(entry.getKey());
            if (appInfo == null) {
                continue;
            }
            int size = value.size();
            boolean cache = false;
            for (int i = 0; i < size; i++) {
                if (cache) {
                    break;
                }
                AppListInfo appListInfo = value.get(i);
                //判断是否为热更新
                switch (i) {
                    case 0://是否有热更新
                        // Index 0 gives kind 1 whenever its version code is above the installed
                        // one. It then sets cache so index 1 is skipped. A version code that
                        // cannot be parsed counts as 0, so it never wins.
                        if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPackageName())) {
                            int versionCode = CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0);
                            if (versionCode > appInfo.getVersioncode()) {
                                //修改appstate状态为热更新
                                setInfo(appInfo, appListInfo, 1);
                                cache = true;
                            }
                        }
                        break;
                    case 1://最新版本匹配问题
                        // Index 1 gives kind 2 when the installed app has no MD5, when the
                        // candidate has no MD5, or when the installed entry is auto-resume, each
                        // only if its version code is higher. Otherwise kind 3 is chosen below.
                        if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPackageName())) {
                            int versionCode2 = CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0);
                            String appMd5 = appInfo.getAppMd5();
                            int versioncode = appInfo.getVersioncode();
                            if (TextUtils.isEmpty(appMd5)) {//本地安装的应用不是MOD
                                if (versionCode2 > versioncode) {
                                    setInfo(appInfo, appListInfo, 2);
                                }
                            } else {
                                if (TextUtils.isEmpty(appListInfo.getAppMd5())) {//新版本不是MOD
                                    if (versionCode2 > versioncode) {
                                        setInfo(appInfo, appListInfo, 2);
                                    }
                                } else {
                                    if (appInfo.isAutoResume()) {
                                        if (versionCode2 > versioncode) {
                                            setInfo(appInfo, appListInfo, 2);
                                        }
                                    } else {
                                        // Kind 3 applies to a higher version, or to an equal one
                                        // when index 0 is null or older. Example: installed 10
                                        // with an MD5 and not auto-resume, index 0 at 9 and index
                                        // 1 at 10 gives kind 3, since 9 < 10.
                                        if (versionCode2 > versioncode) {
                                            setInfo(appInfo, appListInfo, 3);
                                        } else {
                                            AppListInfo appListInfo1 = value.get(0);
                                            if (versionCode2 == versioncode) {
                                                if (appListInfo1 == null) {
                                                    setInfo(appInfo, appListInfo, 3);
                                                } else {
                                                    int stringToInt = CommonUtils.getStringToInt(appListInfo1.getVersionCode(), 0);
                                                    if (stringToInt < versionCode2) {
                                                        setInfo(appInfo, appListInfo, 3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
    // Cleared so the next run can send its own start-download event. The empty-map return above
    // skips this line.
    isSend = false;
    }

    /**
     * Applies a chosen update along three paths: the cache entry with the candidate's ID, else a
     * cached entry with the same package name, else the local AppInfo itself as a new entry.
     * modListId stores the kind from getUpdateList. Only the first path also copies nothing of the
     * icon or package name, since that entry already matches by ID.
     */
    private void setInfo(AppInfo appInfo, AppListInfo AppListInfo, int modListId) {
        if (AppCache.isContainId(AppListInfo.getId())) {
            AppInfo appInfoById = AppCache.getAppInfoById(AppListInfo.getId());
            appInfoById.setAutoResume(appInfo.isAutoResume());
            if (!TextUtils.isEmpty(appInfoById.getVersion())) {
                // The prefix check keeps repeated runs from chaining the "old->new" text twice.
                // The text is only written when the prefix is absent or the version is empty.
                if (!appInfoById.getVersion().contains("版本:")) {
                    appInfoById.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
                }
            } else {
                appInfoById.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
            }
            appInfoById.setAppMd5(AppListInfo.getAppMd5());
            boolean isSendBroadcast = false;
            // Status 3 with state 7 and progress 0 is written only when the entry is not already
            // status 3. Only that transition sends a what-0 event, so repeated checks do not post
            // again for the same entry.
            if (appInfoById.getAppstatus() != 3) {
                appInfoById.setAppstatus(3);
                appInfoById.setState(7);
                appInfoById.setProgress(0);
                isSendBroadcast = true;
            }
            // A game size of exactly 1 is replaced by the server size. Any other size is kept.
            if (appInfoById.getGameSize() == 1) {
                appInfoById.setGameSize(AppListInfo.getSize());
            }

            appInfoById.setModListId(modListId);
            appInfoById.setVersioncode(CommonUtils.getStringToInt(AppListInfo.getVersionCode(), 0));
            appInfoById.setModDetailsId(AppListInfo.getId());
            appInfoById.setDownloadUrl(AppListInfo.getDownloadUrl());
            AppCache.updateAppStatus(appInfoById);
            if (isSendBroadcast) {
                Message message = new Message();
                message.what = 0;
                message.obj = appInfoById;
                handler.sendMessage(message);
            }
            // The first entry updated in a run also triggers the one-time what-1 event carrying
            // that entry.
            if (!isSend) {
                isSend = true;
                Message message = new Message();
                message.what = 1;
                message.obj = appInfoById;
                handler.sendMessage(message);
            }

        } else {
            //比较软件包名
            ConcurrentHashMap cache = (ConcurrentHashMap) AppCache.getCache();
            List<AppInfo> appInfos = new ArrayList<>(cache.values());
            int length = appInfos.size();
            boolean cache1 = false;
            for (int i = 0; i < length; i++) {
                if (cache1) {
                    break;
                }
                AppInfo appInfo1 = appInfos.get(i);
                if (TextUtils.equals(AppListInfo.getPackageName(), appInfo1.getApppackagename())) {
                    AppInfo appInfoById1 = AppCache.getAppInfoById(appInfo1.getAppid());
                    // The matched entry is missing from the ID lookup. Setting cache1 stops the
                    // scan and also skips the new-entry path below, so nothing is written for this
                    // candidate.
                    if (appInfoById1 == null) {
                        cache1 = true;
                        continue;
                    }

                    appInfoById1.setAutoResume(appInfo.isAutoResume());
                    if (!TextUtils.isEmpty(appInfoById1.getVersion())) {
                        if (!appInfoById1.getVersion().contains("版本:")) {
                            appInfoById1.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
                        }
                    } else {
                        appInfoById1.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
                    }
                    appInfoById1.setAppMd5(AppListInfo.getAppMd5());
                    if (appInfoById1.getGameSize() == 1) {
                        appInfoById1.setGameSize(AppListInfo.getSize());
                    }
                    // Unlike the ID path, this path fills a missing saved APK path and takes the
                    // server's package name and icon.
                    if (TextUtils.isEmpty(appInfoById1.getApksavedpath())) {
                        appInfoById1.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appInfoById1.getAppname(), appInfoById1.getAppid()) + ".apk");
                    }
                    appInfoById1.setVersioncode(CommonUtils.getStringToInt(AppListInfo.getVersionCode(), 0));
                    appInfoById1.setModDetailsId(AppListInfo.getId());
                    appInfoById1.setApppackagename(AppListInfo.getPackageName());
                    appInfoById1.setIcon(AppListInfo.getIcon());
                    appInfoById1.setDownloadUrl(AppListInfo.getDownloadUrl());
                    appInfoById1.setModListId(modListId);
                    boolean isSendBroadcast = false;
                    if (appInfoById1.getAppstatus() != 3) {
                        appInfoById1.setAppstatus(3);
                        appInfoById1.setState(7);
                        appInfoById1.setProgress(0);
                        isSendBroadcast = true;
                    }
                    AppCache.updateAppStatus(appInfoById1);
                    if (isSendBroadcast) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = appInfoById1;
                        handler.sendMessage(message);
                    }
                    if (!isSend) {
                        isSend = true;
                        Message message = new Message();
                        message.what = 1;
                        message.obj = appInfoById1;
                        handler.sendMessage(message);
                    }

                    cache1 = true;
                }

            }
            // Neither an ID nor a package match was found. The local AppInfo from packageMd5 is
            // rewritten into a download entry under the server ID. It is the same object held in
            // packageMd5, so that map sees every change.
            if (!cache1) {
                if (!TextUtils.isEmpty(appInfo.getVersion())) {
                    if (!appInfo.getVersion().contains("版本:")) {
                        appInfo.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
                    }
                } else {
                    appInfo.setVersion("版本:" + appInfo.getVersion() + "->" + AppListInfo.getVersion());
                }
                appInfo.setAppMd5(AppListInfo.getAppMd5());
                appInfo.setAppstatus(3);
                appInfo.setVersioncode(CommonUtils.getStringToInt(AppListInfo.getVersionCode(), 0));
                appInfo.setState(7);
                appInfo.setProgress(0);

                appInfo.setAppid(AppListInfo.getId());
                appInfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(AppListInfo.getName(), AppListInfo.getId()) + ".apk");
                appInfo.setAppname(AppListInfo.getName());
                appInfo.setApppackagename(AppListInfo.getPackageName());
                appInfo.setIcon(AppListInfo.getIcon());
                appInfo.setDownloadUrl(AppListInfo.getDownloadUrl());
                appInfo.setModListId(modListId);
                appInfo.setGameSize(AppListInfo.getSize());
                appInfo.setModDetailsId(AppListInfo.getId());
                BuildAppInfoBiz.isAppMOD(AppListInfo, appInfo);
                // The entry is appended to the download manager's list unless an item with the
                // same app ID is already there. It is then pushed into AppCache. This path sends
                // no what-0 event, only the one-time what-1.
                BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(getApplicationContext());
                if (downloadManager != null) {
                    List<AppInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                    boolean isContainIt = false;
                    for (int i = 0, len = downloadInfoList.size(); i < len; i++) {
                        if (downloadInfoList.get(i).getAppid() == appInfo.getAppid()) {
                            isContainIt = true;
                            break;
                        }
                    }
                    if (!isContainIt) {
                        downloadManager.getDownloadInfoList().add(appInfo);
                    }
                }
                AppCache.pushAppInfo(appInfo);
                AppCache.updateAppStatus(appInfo);
                if (!isSend) {
                    isSend = true;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = appInfo;
                    handler.sendMessage(message);
                }
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The installed-app scan reruns when both sources are empty, or when mLists exists and
        // packageMd5 has no more entries than it. Example: 5 listed with 5 in packageMd5 rescans,
        // while 6 reuses the cache. In any other case the existing packageMd5 is kept.
        if (MODInstalledAppUtils.mLists == null && GetAppListUtils.packageMd5.size() == 0) {
            GetAppListUtils.convertPackageInfoToAppDataDown(UpdateAppPackageService.this);
        } else if (MODInstalledAppUtils.mLists != null && GetAppListUtils.packageMd5.size() <= MODInstalledAppUtils.mLists.size()) {
            GetAppListUtils.convertPackageInfoToAppDataDown(UpdateAppPackageService.this);
        }
        // A snapshot copy, so the loop below sees a fixed list even if packageMd5 changes.
        List<AppInfo> appInfos = new ArrayList<>(GetAppListUtils.packageMd5.values());

        int size = appInfos.size();

        Map<String, Object> publicParams = MD5Util.getPublicParams(UpdateAppPackageService.this);


        // index counts only the apps actually sent, so the keys stay contiguous. With three apps
        // where the second is excluded, keys [0] and [1] are produced.
        int index = 0;
        for (int i = 0; i < size; i++) {
            // A true boolean stored under the package name leaves that app out of the request.
            boolean aBoolean = DataPreferencesUtil.getBoolean(appInfos.get(i).getApppackagename());
            if (aBoolean) {
                continue;
            }
            publicParams.put("appPackageNameDtoList" + "[" + index + "]" + ".packageName", appInfos.get(i).getApppackagename());
            // A missing MD5 is sent as an empty string, so each index has both fields.
            publicParams.put("appPackageNameDtoList" + "[" + index + "]" + ".appMD5", TextUtils.isEmpty(appInfos.get(i).getAppMd5()) ? "" : appInfos.get(i).getAppMd5());
            BmLogUtils.e(appInfos.get(i).getApppackagename() + ":" + appInfos.get(i).getAppMd5() + "*****");
            index++;
        }

        // Both the request and its callbacks run on io threads. getUpdateList and setInfo
        // therefore run off the main thread and reach the UI only through the handler's events.
        BmTaskCenterModule.getInstance()
                .listAppPackageInfo(publicParams)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        // A failed request runs getUpdateList with an empty map, which returns at
                        // once.
                        super.onError(e);
                        getUpdateList(new HashMap<String, List<AppListInfo>>());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (responseBody == null) {
                                getUpdateList(new HashMap<String, List<AppListInfo>>());
                                return;
                            }
                            String s = responseBody.string();
                            if (TextUtils.isEmpty(s)) {
                                getUpdateList(new HashMap<String, List<AppListInfo>>());
                            } else {
                                BmLogUtils.e("TAGTAG", s);
                                // A body with both "msg" and "status" keys is treated as an error
                                // reply, and "{}" or "[]" as no data. All three skip parsing.
                                if ((s.contains("\"msg\":") && s.contains("\"status\":")) || s.equals("{}") || s.equals("[]")) {
                                    getUpdateList(new HashMap<String, List<AppListInfo>>());
                                    return;
                                }
                                Gson gson = new Gson();
                                // The expected shape is an object mapping each packageMd5 key to
                                // an array: element 0 is the first candidate checked, and element
                                // 1 is the latest version.
                                HashMap<String, List<AppListInfo>> map = gson.fromJson(s, new TypeToken<HashMap<String, List<AppListInfo>>>() {
                                }.getType());
                                getUpdateList(map);
                            }
                        } catch (Exception e) {
                            // Body-read or JSON errors fall back to the empty-map call, the same
                            // as a failed request.
                            getUpdateList(new HashMap<String, List<AppListInfo>>());
                            e.printStackTrace();
                        }

                    }
                });
        // Returns before the request completes. The service is not stopped by any of the shown
        // code.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service, so binding returns no interface.
        return null;
    }


}
