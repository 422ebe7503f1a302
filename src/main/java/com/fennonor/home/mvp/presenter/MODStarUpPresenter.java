/*
 * Runs the start-up screen's network calls and reports each result to the view contract. Most
 * public methods pass request parameters to the model, run the call on an IO thread and hand the
 * parsed content to the view, or hand it null or false when the call fails or the status is not 1.
 * advOpen, getDownloadReport and listRewardRecord use Retrofit callbacks instead of RxJava.
 * getAppPackageInfo starts the update check: the response becomes a map from package key to a list
 * of online entries, getUpdateList compares them with local records, setInfo rewrites a record as
 * an update download, and callBack posts events and informs the view on the UI thread. The view,
 * context and model are set once in the constructor and shared by every call.
 */
package com.fennonor.home.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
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
import com.fennonor.home.mvp.contract.MODStarUpContract;
import com.fennonor.home.mvp.model.MODStartUpModel;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.utils.RandomCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页Presenter实现
 */
public class MODStarUpPresenter extends BasePresenter implements MODStarUpContract.Presenter {

    /**
     * Receives every result; several callbacks check it for null before calling it.
     */
    private final MODStarUpContract.View mView;
    /**
     * Built in the constructor, so callers supply only the view and the context.
     */
    private final MODStarUpContract.Model mModel;

    /**
     * Used for public request parameters, for the download manager in setInfo and for UI-thread
     * callbacks; methods that need it return early when it is null.
     */
    private final Context mContext;

    /**
     * @param mView    View
     * @param mContext Context上下文
     */
    public MODStarUpPresenter(MODStarUpContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new MODStartUpModel();
    }

    /**
     * Posts sticky start-download and progress events for the record, then passes it to the view,
     * all on the activity's UI thread. Sticky posts let subscribers that register later still
     * receive the latest events. If the context is not a ShaheAppStartActivity, no events are
     * posted and the view is not called.
     */
    private void callBack(final AppInfo appInfo) {
        if (mContext != null && mContext instanceof ShaheAppStartActivity) {
            ShaheAppStartActivity activity = (ShaheAppStartActivity) mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(appInfo));
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
                    if (mView != null) {
                        mView.setAppPackageInfo(appInfo);
                    }
                }
            });

        }
    }

    /**
     * For each package key, walks the online list in order. Entry 0 is applied with mod list id 1
     * when its version code is higher than the local one, and the rest of the list is then
     * skipped. Otherwise entry 1 is applied with id 2 when it is higher. Example: local code 10
     * and online codes [12, 15] give setInfo(entry 0, 1). Codes [9, 15] give setInfo(entry 1, 2).
     */
    private void getUpdateList(HashMap<String, List<AppListInfo>> hashMap) {
        // An empty map is what the response parser passes when the server sent a status/message
        // reply or empty JSON, so nothing is compared.
        if (hashMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, List<AppListInfo>> entry : hashMap.entrySet()) {
            List<AppListInfo> value = entry.getValue();
            // Only packages recorded in GetAppListUtils.packageMd5 are compared; any other key is
            // skipped.
            AppInfo localModInfo = GetAppListUtils.packageMd5.get(entry.getKey());
            if (localModInfo == null) continue;
            // Set once entry 0 is applied, so entry 1 is not applied as well.
            boolean isContinue = false;
            int vSize = value.size();
            // Only indexes 0 and 1 have handling; later entries in the list lead to no action.
            for (int j = 0; j < vSize; j++) {
                if (!isContinue) {
                    AppListInfo appListInfo = value.get(j);
                    if (j == 0) {
                        // A null or package-less entry 0 moves on to index 1, so entry 1 can still
                        // be applied.
                        if (appListInfo == null) continue;
                        if (TextUtils.isEmpty(appListInfo.getPackageName())) continue;
                        // An unparseable online version code becomes 0, so it does not count as
                        // newer than a local code of 0 or more.
                        int onlineVersionCode = CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0);
                        if (onlineVersionCode > localModInfo.getVersioncode()) {
                            isContinue = true;
                            setInfo(localModInfo, appListInfo, 1);
                        }
                    } else if (j == 1) {
                        if (appListInfo == null) continue;
                        if (TextUtils.isEmpty(appListInfo.getPackageName())) continue;

                        // Entry 1 uses the same greater-than version comparison and tags the
                        // result with mod list id 2.
                        int onlineVersionCode = CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0);
                        String md5 = localModInfo.getAppMd5();
                        int localVersionCode = localModInfo.getVersioncode();
                        if (TextUtils.isEmpty(md5)) {
                            if (onlineVersionCode > localVersionCode) {
                                setInfo(localModInfo, appListInfo, 2);
                            }
                        } else {
                            if (onlineVersionCode > localVersionCode) {
                                setInfo(localModInfo, appListInfo, 2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a detected update into a download-ready record by one of three routes. It first
     * refreshes the AppCache record for the online id. Failing that, it refreshes the cached
     * record for the download-list entry whose package name matches. Otherwise it converts the
     * local record itself and registers it. Each route stores the online version code, MD5, icon,
     * URL and ids, saves the record through AppCache.updateAppStatus and notifies through
     * callBack.
     */
    private void setInfo(final AppInfo localModInfo, final AppListInfo value, final int modListId) {
        // Route one: the cache already holds a record under the online entry's id.
        if (AppCache.isContainId(value.getId())) {
            AppInfo appInfo = AppCache.getAppInfoById(value.getId());
            appInfo.setAutoResume(true);
            // The version label is written only when it lacks the "版本:" prefix, so repeated checks
            // do not stack labels. Example: local "1.2" and online "1.3" give "版本:1.2->1.3".
            if (!TextUtils.isEmpty(appInfo.getVersion())) {
                if (appInfo.getVersion().contains("版本:")) {
                } else
                    appInfo.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());
            } else
                appInfo.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());

            appInfo.setAppMd5(value.getAppMd5());
            // Status 3, state 7 and progress 0 are set only when the status is not already 3, so a
            // record that is already marked keeps its current state and progress.
            if (appInfo.getAppstatus() != 3) {
                appInfo.setAppstatus(3);
                appInfo.setState(7);
                appInfo.setProgress(0);
            }
            appInfo.setVersioncode(CommonUtils.getStringToInt(value.getVersionCode(), 0));
            appInfo.setIcon(value.getIcon());
            appInfo.setDownloadUrl(value.getDownloadUrl());
            appInfo.setModDetailsId(value.getId());
            appInfo.setModListId(modListId);
            // A stored size of exactly 1 is replaced by the online size; any other stored size is
            // kept.
            if (appInfo.getGameSize() == 1) {
                appInfo.setGameSize(value.getSize());
            }
            AppCache.updateAppStatus(appInfo);
            callBack(appInfo);

        } else {
            // Route two: looks in the download manager's list for an entry with the online package
            // name.
            List<AppInfo> list = null;
            if (mContext != null) {
                BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(mContext);
                list = downloadManager.getDownloadInfoList();
            }
            if (list != null && list.size() != 0) {
                for (AppInfo appInfo : list) {
                    if (TextUtils.equals(value.getPackageName(), appInfo.getApppackagename())) {
                        AppInfo appInfoById = AppCache.getAppInfoById(appInfo.getAppid());
                        // When the matching download entry has no cached record under its id, the
                        // method returns with no change and does not fall through to route three.
                        if (appInfoById == null) return;
                        appInfoById.setAutoResume(true);
                        if (!TextUtils.isEmpty(appInfoById.getVersion())) {
                            if (appInfoById.getVersion().contains("版本:")) {
                            } else
                                appInfoById.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());
                        } else appInfoById.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());
                        appInfoById.setAppMd5(value.getAppMd5());
                        //如果原来是升级应用就不用再设置一遍
                        if (appInfoById.getAppstatus() != 3) {

                            appInfoById.setAppstatus(3);
                            appInfoById.setState(7);
                            appInfoById.setProgress(0);
                        }
                        // A save path is built only when none is set, from the stored app name and
                        // the online id, under FileUtil.SAVED_PATH with an .apk suffix.
                        if (TextUtils.isEmpty(appInfoById.getApksavedpath())) {
                            appInfoById.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appInfoById.getAppname(), value.getId()) + ".apk");

                        }
                        if (appInfoById.getGameSize() == 1) {
                            appInfoById.setGameSize(value.getSize());
                        }

                        appInfoById.setVersioncode(CommonUtils.getStringToInt(value.getVersionCode(), 0));
                        appInfoById.setApppackagename(value.getPackageName());
                        appInfoById.setIcon(value.getIcon());
                        appInfoById.setDownloadUrl(value.getDownloadUrl());
                        appInfoById.setModListId(modListId);
                        appInfoById.setModDetailsId(value.getId());
                        AppCache.updateAppStatus(appInfoById);
                        callBack(appInfoById);
                        // Stops at the first package-name match, so only one download entry is
                        // updated.
                        return;
                    }
                }
            }
            //手动安装的情况
            if (!TextUtils.isEmpty(localModInfo.getVersion())) {
                if (localModInfo.getVersion().contains("版本:")) {
                } else
                    localModInfo.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());
            } else
                localModInfo.setVersion("版本:" + localModInfo.getVersion() + "->" + value.getVersion());
            localModInfo.setAutoResume(true);
            localModInfo.setAppMd5(value.getAppMd5());
            localModInfo.setAppstatus(3);
            localModInfo.setVersioncode(CommonUtils.getStringToInt(value.getVersionCode(), 0));
            localModInfo.setState(7);
            localModInfo.setProgress(0);
            // From here the local record takes the online id, name, package, save path and size,
            // so the local record becomes the update entry.
            localModInfo.setAppid(value.getId());
            localModInfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(value.getName(), value.getId()) + ".apk");

            localModInfo.setAppname(value.getName());
            localModInfo.setApppackagename(value.getPackageName());
            localModInfo.setIcon(value.getIcon());
            localModInfo.setDownloadUrl(value.getDownloadUrl());
            localModInfo.setModListId(modListId);
            localModInfo.setGameSize(value.getSize());
            localModInfo.setModDetailsId(value.getId());
            BuildAppInfoBiz.isAppMOD(value, localModInfo);
            if (mContext != null) {
                BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(mContext);
                if (downloadManager != null) {
                    List<AppInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                    // The record is appended only when no entry shares its new app id, so repeated
                    // checks do not add duplicates.
                    int size = downloadInfoList.size();
                    boolean b = false;
                    for (int i1 = 0; i1 < size; i1++) {
                        if (downloadInfoList.get(i1).getAppid() == localModInfo.getAppid()) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        downloadManager.getDownloadInfoList().add(localModInfo);
                    }
                }
            }
            // The record is pushed into AppCache, then its status is saved, then listeners are
            // notified through callBack.
            AppCache.pushAppInfo(localModInfo);
            AppCache.updateAppStatus(localModInfo);
            callBack(localModInfo);


        }

    }


    /**
     * 获取MOD和广告
     *
     * @param gamePackageName 游戏包名
     * @param context         上下文
     */
    @Override
    public void advAndModTypeData(String gamePackageName, Context context) {
        // Starts from the shared public parameters and adds the package name as appId, a timestamp
        // that changes on each call, and the platform filter "android".
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", gamePackageName);
        params.put("resultVersion", System.currentTimeMillis());
        params.put("includes", "android");
        mModel.advAndModTypeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AppInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AppInfoEntity> value) {
                        // The view gets the content only when the status is 1 and the content is
                        // non-null. Any other reply, and any error, sends null, so the view can
                        // treat null as failure.
                        if (value != null && value.getContent() != null && value.getStatus() == 1) {
                            mView.modTypeData(value.getContent());
                        } else {
                            mView.modTypeData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.modTypeData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 启动页广告接口
     */
    @Override
    public void advOpen() {
        // Failures are ignored, and a reply with a status other than 1 produces no view call.
        mModel.advOpen().enqueue(new Callback<DataObject<AdvContentData>>() {
            @Override
            public void onResponse(Call<DataObject<AdvContentData>> call, Response<DataObject<AdvContentData>> response) {
                DataObject<AdvContentData> body = response.body();
                // When the base presenter's token check fails for this status and message, the
                // splash ad is not shown.
                if (body != null && checkTokenFail(body.getStatus(), body.getMsg())) {
                    return;
                }
                if (body != null && body.getStatus() == 1) {
                    mView.advScreenOpen(body.getContent());
                }
            }

            @Override
            public void onFailure(Call<DataObject<AdvContentData>> call, Throwable t) {

            }
        });
    }

    /**
     * 发送心愿单
     *
     * @param params 参数
     */
    @Override
    public void appWish(Map<String, Object> params, OnClickResultlistener<String> clickResultlistener) {
        // Reports the outcome as text: a success message for status 1, a fixed failure text for a
        // null reply or an error, and the server message for any other status. A null listener is
        // skipped.
        mModel.appWish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DataObject value) {
                        if (value != null && value.getStatus() == 1) {
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult("恭喜您许愿成功,我们会尽快处理...");
                            }
                        } else if (value == null) {
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult("许愿失败,请稍后再试");
                            }
                        } else {
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (clickResultlistener != null) {
                            clickResultlistener.onResult("许愿失败,请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 查询存档信息是否匹配
     *
     * @param params 参数
     */
    @Override
    public void checkArchive(Map<String, Object> params) {
        // Only a status-1 reply with content reaches the view, as install position, accelerator
        // flag and plugin name. Errors and other replies produce no view call.
        mModel.checkArchive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AccelerateOrCloudEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DataObject<AccelerateOrCloudEntity> objects) {
                        if (ObjectUtils.isNotEmpty(objects)
                                && ObjectUtils.isNotEmpty(objects.getContent()) && objects.getStatus() == 1) {
                            mView.checkArchive(objects.getContent().getInstallPosition(),objects.getContent().getStartForeignAccelerator(),objects.getContent().getAcceleratorPlugInName());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传云存档反馈
     *
     * @param clickResultlistener 数据结果处理
     */
    @Override
    public void cloudFeedBack(Map<String, Object> params, OnClickResultlistener<String> clickResultlistener) {
        // Uses the same three-way text mapping as appWish, including the same failure text.
        // MySubscriber's own handlers run first.
        mModel.cloudFeedBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (clickResultlistener != null) {
                            clickResultlistener.onResult("许愿失败,请稍后再试");
                        }
                        BmLogUtils.i("lxy", "云存档反馈失败");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            BmLogUtils.i("lxy", "云存档反馈成功");
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult("恭喜您许愿成功,我们会尽快处理...");
                            }
                        } else if (dataObject == null) {
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult("许愿失败,请稍后再试");
                            }
                        } else {
                            if (clickResultlistener != null) {
                                clickResultlistener.onResult(dataObject.getMsg());
                            }
                        }
                    }

                });
    }

    @Override
    public void getAppPackageInfo(String packageName, String appMd5) {
        // Needs the context for the public parameters; without one, no request is sent.
        if (mContext == null) return;
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        // Indexed form field names send the package and its MD5 as the first element of a list
        // parameter.
        params.put("appPackageNameDtoList[0].packageName", packageName);
        params.put("appPackageNameDtoList[0].appMD5", appMd5);
        mModel.getAppPackageInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (body == null) return;
                        try {
                            String jsonInfo = body.string();
                            if (TextUtils.isEmpty(jsonInfo)) return;
                            // A reply that contains both a "msg" and a "status" key, or that is an
                            // empty object or array, is treated as having no update data. Any
                            // other reply is parsed as a map from package key to a list of online
                            // entries.
                            if ((jsonInfo.contains("\"msg\":") && jsonInfo.contains("\"status\":")) || jsonInfo.equals("{}") || jsonInfo.equals("[]")) {
                                getUpdateList(new HashMap<>());
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<HashMap<String, List<AppListInfo>>>() {
                                }.getType();
                                HashMap<String, List<AppListInfo>> appListInfos = gson.fromJson(jsonInfo, type);
                                getUpdateList(appListInfos);
                            }
                        } catch (Exception e) {
                            // Reading or parsing failures are printed and end the check with no
                            // update applied.
                            e.printStackTrace();
                        }
                    }


                });

    }

    /**
     * 获取云存档信息
     */
    @Override
    public void getCloudInfo(Map<String, Object> params) {
        // A status-1 reply passes its content to the view. Any other status, a null reply or an
        // error passes null, which the view treats as no cloud archive data.
        mModel.getCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudEntity>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        //加载失败,云存档无数据
                        if (mView != null) {
                            mView.getCloudInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<CloudEntity> value) {
                        super.onNext(value);
                        if (mView == null) return;
                        if (value != null) {
                            if (value.getStatus() == 1) {
                                mView.getCloudInfo(value.getContent());
                            } else {
                                mView.getCloudInfo(null);
                            }
                        } else {
                            mView.getCloudInfo(null);
                        }
                    }
                });

    }

    /**
     * 获取下载报告
     *
     * @param params 参数
     */
    @Override
    public void getDownloadReport(Map<String, Object> params) {
        // The result is not passed to the view. After the token check, a non-null body is only
        // flagged as a successful request.
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null) {
                    response.body().setRequestSuccess(true);
                } else {
                    DownloadReportEntity reportEntity = new DownloadReportEntity(false);
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 获取分享信息
     *
     * @param params 参数
     */
    @Override
    public void getShareInfo(Map<String, Object> params) {
        // Sends share content to the view for a status-1 reply that has content, and null for any
        // other reply or an error. This error handler does not call super.
        mModel.getShareInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.getShareInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<BmShareInfo> bmShareInfoDataObject) {
                        if (bmShareInfoDataObject != null && bmShareInfoDataObject.getContent() != null && bmShareInfoDataObject.getStatus() == 1) {
                            mView.getShareInfo(bmShareInfoDataObject.getContent());
                        } else {
                            mView.getShareInfo(null);
                        }
                    }
                });
    }

    @Override
    public void googleFrameworkUrl(Map<String, Object> params, int downLoadType) {
        // The download type is handed back unchanged with the list, or with null when the status
        // is not 1, the content is missing or the call fails.
        mModel.googleFrameworkUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getContent() != null && listDataObject.getStatus() == 1) {
                            mView.googleFrameworkUrl(listDataObject.getContent(), downLoadType);
                        } else {
                            mView.googleFrameworkUrl(null, downLoadType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.googleFrameworkUrl(null, downLoadType);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void listRewardRecord(Map<String, Object> params) {
        // On failure the view gets a bean built with false. On a response, reqResult is set to
        // whether the status is 1. A null body produces no view call.
        mModel.listRewardRecord(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                mView.rewardRecord(new CommonSuccessBean(false));
            }

            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                CommonSuccessBean body = response.body();
                if (body != null) {
                    body.setReqResult(body.getStatus() == 1);
                    mView.rewardRecord(body);
                }
            }
        });
    }

    /**
     * 获取MOD启动信息
     */
    @Override
    public void modStartInfo(Map<String, Object> params) {
        // The view gets the start content for status 1, and null for any other status, a null
        // reply or an error.
        if (mContext == null) return;
        mModel.modStartInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModStartEntity>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null) {
                            mView.modStartInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<ModStartEntity> value) {
                        super.onNext(value);
                        if (mView == null) return;
                        if (value != null) {
                            if (value.getStatus() == 1) {
                                mView.modStartInfo(value.getContent());
                            } else {
                                mView.modStartInfo(null);
                            }
                        } else {
                            mView.modStartInfo(null);
                        }
                    }
                });
    }

    @Override
    public void queryDowloadCloudInfo(Map<String, Object> params) {
        // The view gets the archive list from the content only when the status is 1 and the
        // content is present; every other outcome sends null.
        mModel.queryDowloadCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        //加载失败,云存档无数据
                        if (mView != null) {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> value) {
                        super.onNext(value);
                        if (mView == null) return;
                        if (value != null) {
                            if (value.getStatus() == 1 && value.getContent() != null) {
                                mView.queryDowloadCloudInfo(value.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDowloadCloudInfo(null);
                            }
                        } else {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }
                });
    }

    @Override
    public void reaSonList(Map<String, Object> params) {
        // Only a non-empty reason list reaches the view. Errors, null replies and empty lists
        // produce no call.
        mModel.reaSonList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> value) {
                        if (value != null && value.getContent() != null) {
                            if (value.getContent().size() > 0) {
                                if (mView != null) {
                                    mView.reaSonList(value.getContent());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void saveCloudInfo(Map<String, Object> params) {
        // Adds a 32-character random identification and the app's version code to the caller's
        // map, which is changed in place. If either step throws, the request is still sent without
        // those fields.
        if (mContext == null) return;
        try {
            String randomString = RandomCode.getRandomString(32);
            params.put("identification", randomString);
            params.put("version", com.pellanix.basecommonlib.utils.MD5Util.getVersionCode(BamenApplication.getInstance()));
            Log.i("lxy", randomString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.saveCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null) {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (mView == null) return;
                        // Status 1 reports success with no message; any other status reports
                        // failure with the server message. A null reply or an error reports
                        // failure with the fixed upload-failure text.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.saveCloudInfo(true, null);
                            } else {
                                mView.saveCloudInfo(false, dataObject.getMsg());
                            }
                        } else {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }
                });
    }

}
