/*
 * Each event follows one order: change fields of the shared AppInfo, persist them through store,
 * post on EventBus, then call the optional BMDownloadCallBack. Subscribers therefore read values
 * that are already saved. Failures other than code 4 also show a toast through MessageManage.
 */
package com.torvenix.downframework.manage;

import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.http.okhttp.download.TaskEntity;
import com.torvenix.downframework.service.BMDownloadService;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns what a download task reports into the app's state of the download: the AppInfo's state
 * (2 loading, 4 stopped, 3 failed, 5 done) and progress are stored, the task is recorded, the
 * screens hear it through EventBus and the caller through its BMDownloadCallBack.
 */
public class FileDownloadUICallback extends Callback {

    private final BMDownloadCallBack callBack;
    private final AppInfo appInfo;

    public FileDownloadUICallback(BMDownloadCallBack callBack, AppInfo appInfo) {
        this.callBack = callBack;
        this.appInfo = appInfo;
    }

    @Override
    public void onStart() {
        appInfo.setState(2);
        store();
        // Sticky, so a screen that registers after the start still receives the event.
        EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(appInfo));
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onLoading(long current, long total) {
        // An unknown total (0 or less) leaves size and percent as they were. Example: 512 of 2048
        // bytes gives 25. current*100 is computed in long before the int cast.
        if (total > 0) {
            appInfo.setGameSize(total);
            appInfo.setProgress((int) (current * 100 / total));
        }
        // The byte count done so far is kept in fakeDownload.
        appInfo.setFakeDownload(current);
        appInfo.setState(2);
        store();
        EventBus.getDefault().post(new NotifyProgressEvent(appInfo));
        if (callBack != null) {
            callBack.loading((int) current);
            callBack.downProgress(appInfo.getProgress());
        }
    }

    @Override
    public void onFailure(Call call, int code, Exception e) {
        // 4: stopped or cut short, can continue; anything else failed and needs a retry.
        appInfo.setState(code == 4 ? 4 : 3);
        appInfo.setExceptionMessage(code + ":" + (e == null ? "" : e.getMessage()));
        store();
        EventBus.getDefault().post(new NotifyExceptionEvent(appInfo));
        // A stop (code 4) is silent; every other code shows a toast on the top screen.
        if (code != 4) {
            MessageManage.getInstance().showMessage(appInfo.getAppname() + " 下载失败");
        }
    }

    @Override
    public void onResponse(Response response) {
        TaskEntity entity = appInfo.getTaskEntity();
        if (entity != null) {
            // The entity's total replaces the size and counts as all bytes done.
            appInfo.setGameSize(entity.getTotalSize());
            appInfo.setFakeDownload(entity.getTotalSize());
        }
        appInfo.setProgress(100);
        appInfo.setState(5);
        // The finished handler is dropped, so a later start has nothing to cancel.
        appInfo.setTaskHandler(null);
        store();
        EventBus.getDefault().post(new NotifyProgressEvent(appInfo));
        if (callBack != null) {
            callBack.downloadComplete();
        }
    }

    @Override
    public void onCancelled() {
        appInfo.setState(4);
        store();
        EventBus.getDefault().post(new NotifyExceptionEvent(appInfo));
    }

    private void store() {
        TaskEntity entity = appInfo.getTaskEntity();
        if (entity != null) {
            BmTaskInfoDao.getInstance().save(entity);
        }
        // Saves through the manager singleton, using the static context the manager set.
        BMDownloadService.getDownloadManager(BMDownloadManager.mContext).save(appInfo);
    }
}
