/*
 * Turns a user's app-sharing actions into server requests and reports each outcome back to the
 * view. getUploadInfo asks the model for upload details. shareApp, updateShareApp,
 * updateUpgradeApp and upgradeApp each flatten an AppShareInfo into a map that starts from
 * MD5Util's public parameters and then adds their own fields, indexed screenshot keys and, for the
 * first two, a tag id list. getUploadInfo, shareApp and updateShareApp go through Retrofit
 * callbacks, while the two upgrade calls use RxJava with work on the io scheduler and delivery on
 * the Android main thread. All four publishing calls report through mView.shareApp with an
 * AppShareResult carrying the package name, a success flag and either an appId or a message.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.google.gson.Gson;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.model.SharingApplicationModel;
import com.pellanix.basecommonlib.utils.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks call mView directly with no null check, so it must stay non-null while any request is
 * in flight.
 */
public class SharingApplicationPresenter extends BasePresenter implements SharingApplicationContract.Presenter {

    private SharingApplicationContract.View mView;
    private SharingApplicationContract.Model mModel;

    /**
     * Creates its own SharingApplicationModel, so no other model can be supplied through this
     * constructor.
     */
    public SharingApplicationPresenter(SharingApplicationContract.View view){
        mView = view;
        mModel = new SharingApplicationModel();
    }

    @Override
    public void getUploadInfo(long caller, String beizhu) {
        // Forwards caller and beizhu unchanged and answers the view once per call. A body with
        // status 1 is marked requestSuccess and passed on, while a network failure, a null body or
        // any other status yields a new UploadInfo(false) instead.
        mModel.getUploadInfo(caller,beizhu).enqueue(new Callback<UploadInfo>() {
            @Override
            public void onFailure(Call<UploadInfo> call, Throwable t) {
                mView.uploadInfo(new UploadInfo(false));
            }

            @Override
            public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
                UploadInfo uploadInfo = response.body();
                if (uploadInfo != null && uploadInfo.getStatus() == 1) {
                    uploadInfo.setRequestSuccess(true);
                    mView.uploadInfo(uploadInfo);
                } else {
                    mView.uploadInfo(new UploadInfo(false));
                }
            }
        });
    }



    @Override
    public void shareApp(Context context,String nickname,AppShareInfo appShareInfo) {

        // Starts from the shared public parameters and adds the full package description.
        // downloadUrl carries the APK object key as returned by getApkObjectKey, not a URL built
        // here.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("nickname",nickname);
        params.put("name", appShareInfo.getName());
        params.put("version", appShareInfo.getVersion());
        params.put("versionCode", appShareInfo.getVersionCode());
        params.put("packageName", appShareInfo.getPackageName());
        params.put("icon",appShareInfo.getUploadImgIcon() );
        params.put("introduction", appShareInfo.getIntroduction());
        params.put("downloadUrl", appShareInfo.getApkObjectKey());
        params.put("size", appShareInfo.getSize());
        params.put("signature",appShareInfo.getSignature());
        params.put("features", appShareInfo.getFeatures());
        params.put("identification", appShareInfo.getIdentification());
        params.put("sixtyFourSign",appShareInfo.getSixtyFourSign());
        // Each added tag is held as a JSON string and parsed into a TagListBean, and only its
        // tagId is kept, each followed by a comma. For example, tags with ids 3 and 7 give "3,7,",
        // trailing comma included. A tag that fails to parse is skipped with a stack trace, and if
        // none parse, the ids entry is left out.
        if (appShareInfo.getAddedTagList()!=null&&appShareInfo.getAddedTagList().size()>0){
            StringBuilder stringBuilder=new StringBuilder();
            for (String string:appShareInfo.getAddedTagList()){
                try {
                    Gson gson=new Gson();
                    GameTagsInfo.TagListBean tagListBean=gson.fromJson(string, GameTagsInfo.TagListBean.class);
                    stringBuilder.append(tagListBean.getTagId());
                    stringBuilder.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())){
                params.put("ids",stringBuilder.toString() );
            }
        }
        // Screenshot keys become indexed entries, so a list [a, b] adds screenshots[0]=a and
        // screenshots[1]=b. A null or empty list adds none.
        if (appShareInfo.getUploadImgKeys() != null && appShareInfo.getUploadImgKeys().size()>0){
            for (int i = 0; i <appShareInfo.getUploadImgKeys().size() ; i++) {
                params.put("screenshots["+i+"]",(appShareInfo.getUploadImgKeys().get(i)));

            }
        }

        // The result is built before the request and captured by both callbacks, so the package
        // name set here is present on every reply, success or failure.
        AppShareResult appShareResult = new AppShareResult();
        appShareResult.setPackageName(appShareInfo.getPackageName());
        mModel.shareApp(params).enqueue(new Callback<ShareSuccess>() {
            @Override
            public void onFailure(Call<ShareSuccess> call, Throwable t) {
                // A transport failure reports the same fixed failure text that is used for a
                // missing body.
                appShareResult.setRequestSuccess(false);
                appShareResult.setMsg("抱歉，发布失败，已保存到草稿箱");
                mView.shareApp(appShareResult);
            }

            @Override
            public void onResponse(Call<ShareSuccess> call, Response<ShareSuccess> response) {
                // Success needs a body, status 1 and non-null content, from which the new appId is
                // taken. Otherwise the server's msg is used when a body exists, falling back to
                // the fixed failure text when it does not.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getContent() !=null){
                    appShareResult.setRequestSuccess(true);
                    appShareResult.setAppId(response.body().getContent().getAppId());
                }else {
                    if (response.body() !=null){
                        appShareResult.setMsg(response.body().getMsg());
                    }else {
                        appShareResult.setMsg("抱歉，发布失败，已保存到草稿箱");

                    }
                    appShareResult.setRequestSuccess(false);
                }
                mView.shareApp(appShareResult);
            }
        });

    }

    /**
     * Edits a published app identified by appId. Unlike shareApp, it sends no version, size,
     * signature or package name, and icon is included only when the upload key is non-empty.
     */
    @Override
    public void updateShareApp(Context context,AppShareInfo gamesInfo, List<String> deleteScreenshotIds ) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("name", gamesInfo.getName());
        params.put("introduction", gamesInfo.getIntroduction());
        params.put("features", gamesInfo.getFeatures());
        params.put("identification", gamesInfo.getIdentification());
        params.put("appId", gamesInfo.getAppId());
        if (!TextUtils.isEmpty(gamesInfo.getUploadImgIcon())){
            params.put("icon",gamesInfo.getUploadImgIcon() );
        }
        if (gamesInfo.getUploadImgKeys() != null && gamesInfo.getUploadImgKeys().size()>0){
            for (int i = 0; i <gamesInfo.getUploadImgKeys().size() ; i++) {
                params.put("screenshots["+i+"]",(gamesInfo.getUploadImgKeys().get(i)));
            }
        }
        // Screenshots to remove are sent by id alongside any new screenshot keys, so ids [12] add
        // deleteScreenshotIds[0]=12.
        if (deleteScreenshotIds != null && deleteScreenshotIds.size()>0){
             for (int i = 0; i <deleteScreenshotIds.size() ; i++) {
                params.put("deleteScreenshotIds["+i+"]",(deleteScreenshotIds.get(i)));
            }
        }
        // Tag ids are built exactly as in shareApp, including the trailing comma and the skipping
        // of tags that fail to parse.
        if (gamesInfo.getAddedTagList()!=null&&gamesInfo.getAddedTagList().size()>0){
            StringBuilder stringBuilder=new StringBuilder();
            for (String string:gamesInfo.getAddedTagList()){
                try {
                    Gson gson=new Gson();
                    GameTagsInfo.TagListBean tagListBean=gson.fromJson(string, GameTagsInfo.TagListBean.class);
                    stringBuilder.append(tagListBean.getTagId());
                    stringBuilder.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())){
                params.put("ids",stringBuilder.toString() );
            }
        }

        AppShareResult appShareResult = new AppShareResult();
        // The package name is taken from gamesInfo even though it is not sent in params, so the
        // view can still match the result to its app.
        appShareResult.setPackageName(gamesInfo.getPackageName());
        mModel.updateShareApp(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                appShareResult.setRequestSuccess(false);
                appShareResult.setMsg("更新失败");
               mView.shareApp(appShareResult);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // Only status 1 counts as success and no appId is set. Failures use the server
                // msg, or the fixed update-failed text when there is no body.
                if (response.body() != null && response.body().getStatus() == 1){
                    appShareResult.setRequestSuccess(true);
                }else {
                    if (response.body() !=null){
                        appShareResult.setMsg(response.body().getMsg());
                    }else {
                        appShareResult.setMsg("更新失败");
                    }
                    appShareResult.setRequestSuccess(false);
                }
                mView.shareApp(appShareResult);
            }
        });

    }

    /**
     * Sends edited listing fields plus updateContent for an app by appId, with no package data.
     * Screenshot keys are indexed as in shareApp.
     */
    @Override
    public void updateUpgradeApp(Context context, AppShareInfo gamesInfo) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", gamesInfo.getAppId());
        params.put("icon", gamesInfo.getUploadImgIcon());
        params.put("name", gamesInfo.getName());
        params.put("introduction", gamesInfo.getIntroduction());
        params.put("features", gamesInfo.getFeatures());
        params.put("updateContent", gamesInfo.getUpdateContent());
        if (gamesInfo.getUploadImgKeys() != null && gamesInfo.getUploadImgKeys().size()>0){
            for (int i = 0; i <gamesInfo.getUploadImgKeys().size() ; i++) {
                params.put("screenshots["+i+"]",(gamesInfo.getUploadImgKeys().get(i)));
            }
        }
        AppShareResult appShareResult = new AppShareResult();
        appShareResult.setPackageName(gamesInfo.getPackageName());
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, where the view is called.
        mModel.updateUpgradeApp(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ShareSuccess>() {

                    @Override
                    public void onError(Throwable e) {
                        appShareResult.setRequestSuccess(false);
                        // The message comes from the throwable, so it is the server msg when
                        // raised from onNext below, or the transport error text otherwise.
                        appShareResult.setMsg(e.getMessage());
                        mView.shareApp(appShareResult);
                    }

                    @Override
                    public void onNext(ShareSuccess statusBean) {
                        // A statusBean that ObjectUtils.isEmpty treats as empty produces no
                        // callback, so the view hears nothing for that response.
                        if (!ObjectUtils.isEmpty(statusBean)){
                            if (statusBean.getStatus() == 1 && statusBean.getContent() != null){
                                appShareResult.setRequestSuccess(true);
                                appShareResult.setAppId(statusBean.getContent().getAppId());
                                mView.shareApp(appShareResult);
                            }else{
                                // A non-1 status or missing content is routed into onError, so the
                                // view sees one failure path carrying the server message.
                                onError(new Throwable(statusBean.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Submits a new package for an existing appId. version, versionCode and size come from the
     * update-package getters rather than the current ones, and are sent together with the APK
     * object key, package name, signature and updateContent.
     */
    @Override
    public void upgradeApp(Context context, AppShareInfo gamesInfo) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", gamesInfo.getAppId());
        params.put("icon", gamesInfo.getUploadImgIcon());
        params.put("name", gamesInfo.getName());
        params.put("introduction", gamesInfo.getIntroduction());
        params.put("features", gamesInfo.getFeatures());
        params.put("identification", gamesInfo.getIdentification());
        params.put("downloadUrl", gamesInfo.getApkObjectKey());
        params.put("version", gamesInfo.getUpdatePackageVersion());
        params.put("versionCode", gamesInfo.getUpdatePackageVersionCode());
        params.put("size", gamesInfo.getUpdatePackageSize());
        params.put("packageName", gamesInfo.getPackageName());
        params.put("signature", gamesInfo.getSignature());
        params.put("updateContent", gamesInfo.getUpdateContent());
        if (gamesInfo.getUploadImgKeys() != null && gamesInfo.getUploadImgKeys().size()>0){
            for (int i = 0; i <gamesInfo.getUploadImgKeys().size() ; i++) {
                params.put("screenshots["+i+"]",(gamesInfo.getUploadImgKeys().get(i)));
            }
        }
        AppShareResult appShareResult = new AppShareResult();
        appShareResult.setPackageName(gamesInfo.getPackageName());
        mModel.upgradeApp(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ShareSuccess>() {

                    @Override
                    public void onError(Throwable e) {
                        appShareResult.setRequestSuccess(false);
                        appShareResult.setMsg(e.getMessage());
                        mView.shareApp(appShareResult);
                    }

                    @Override
                    public void onNext(ShareSuccess statusBean) {
                        if (!ObjectUtils.isEmpty(statusBean)){
                            if (statusBean.getStatus() == 1 && statusBean.getContent() != null){
                                appShareResult.setRequestSuccess(true);
                                appShareResult.setAppId(statusBean.getContent().getAppId());
                                mView.shareApp(appShareResult);
                            }else{
                                // A server failure or missing content goes through onError, so its
                                // message becomes the result message.
                                onError(new Throwable(statusBean.getMsg()));
                            }
                        }
                    }
                });
    }


}
