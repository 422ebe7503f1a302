/*
 * Supports publishing a video: UploadInfo fetches upload information for the cached user, and
 * videoRelease and videoRestartRelease submit a release request. Requests run on the IO scheduler
 * and results arrive on the main thread. Every subscriber first calls MySubscriber's own onError
 * or onNext, then updates the view. Upload info uses the base library's DataObject with a numeric
 * status, while release replies use GVDataObject and go to relseaseView with no state check.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;
import com.torvenix.gamevideo.mvp.model.GVVideoReleaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoReleasePresenter implements GVVideoReleaseContract.Persenter {
    GVVideoReleaseContract.View view;
    GVVideoReleaseContract.Model model;
    public GVVideoReleasePresenter(GVVideoReleaseContract.View view) {
        this.view = view;
        model=new GVVideoReleaseModel();
    }


    @Override
    public void UploadInfo() {
        // The user id is taken from the cached system user at call time and sent as a string.
        model.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GVUploadInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Runs the base handler before the view update, so whatever MySubscriber
                        // does on error still happens.
                        super.onError(e);
                        view.getUploadInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<GVUploadInfo> gUploadInfo) {
                        super.onNext(gUploadInfo);
                        // DataObject marks success with integer status 1, not the string state
                        // GVDataObject uses; only then is the content passed on, otherwise the
                        // view gets null.
                        if (gUploadInfo!=null&&gUploadInfo.getStatus()==1){
                            view.getUploadInfo(gUploadInfo.getContent());
                        }else{
                            view.getUploadInfo(null);
                        }
                    }
                });
    }

    @Override
    public void videoRelease(String videoUrl,String title,String appName,String appId,String userId,String videoCoverImg,int width,int height,long duration) {
        // The map holds Objects so width, height and duration keep their numeric types, unlike the
        // String maps built in the other presenters.
        Map<String ,Object>map=new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        // platform_id is "1" for every release.
        map.put("platform_id", "1");
        // The userId argument is sent as statistics_no, and the token comes from the user cache,
        // not from the caller.
        map.put("statistics_no",  userId);
        map.put("video_url", videoUrl);
        map.put("app_id", appId);
        map.put("app_name",appName);
        map.put("title", title);
        map.put("width", width);
        map.put("height", height);
        map.put("duration", duration);
        map.put("video_cover_img", videoCoverImg);
        model.videoRelease(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.relseaseView(null);
                    }

                    @Override
                    public void onNext(GVDataObject baseData) {
                        super.onNext(baseData);
                        // The reply goes to the view with no state check, so the view decides
                        // success or failure; errors give it null.
                        view.relseaseView(baseData);
                    }
                });
    }

    @Override
    public void videoRestartRelease(Map<String, Object> params) {
        // Takes a map built by the caller and reports through the same relseaseView as
        // videoRelease, so the view cannot tell which call a result came from.
        model.videoRestartRelease(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.relseaseView(null);
                    }

                    @Override
                    public void onNext(GVDataObject baseData) {
                        super.onNext(baseData);
                        view.relseaseView(baseData);
                    }
                });
    }

}
