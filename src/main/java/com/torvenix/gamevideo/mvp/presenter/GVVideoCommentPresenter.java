/*
 * Drives the video detail and comment screen: loading details, posting comments, following and
 * liking, and reporting views, downloads and watch time to the server. Each method builds or
 * receives a parameter map, runs the model request on a new thread and handles the reply on the
 * main thread. Details and comment results go to the view, follow and like report through the
 * caller's HttpBack, and the three report calls only log. mContext from the constructor supplies
 * the public parameters, resource strings and toasts.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;
import com.torvenix.gamevideo.mvp.model.GVVideoCommentModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoCommentPresenter implements GVVideoCommentContract.Presenter {
    private GVVideoCommentContract.Model mModel;
    private GVVideoCommentContract.View mView;
    private Context mContext;
    public GVVideoCommentPresenter(Context context, GVVideoCommentContract.View view) {
        mView = view;
        mModel = new GVVideoCommentModel();
        mContext = context;
    }

    @Override
    public void getVideoDetailsInfo(Map<String, String> params) {
        // Only onNext is overridden here, so this subscriber makes no view call when the request
        // fails.
        mModel.getVideoDetailsInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVVideoDetailsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVVideoDetailsBean> gvDataObject) {
                        if (gvDataObject != null) {
                            // State "1" passes the detail bean; any other state or a null reply
                            // gives the view null.
                            if (gvDataObject.getState().equals(String.valueOf(1))) {
                                //操作成功
                                GVVideoDetailsBean gVideoModel = gvDataObject.getData();
                                mView.getVideoDetailsInfo(gVideoModel);
                            } else {
                                mView.getVideoDetailsInfo(null);
                            }
                        }else{
                            mView.getVideoDetailsInfo(null);
                        }

                    }
                });
    }

    @Override
    public void userBrowsingReport(String id, int videoId) {
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        // The user id is read from the cached system user when the call is made.
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        // The String id goes out as app_id and the int videoId as video_id; here id comes first in
        // the arguments, while downloadReport takes it last.
        params.put("app_id", id);
        params.put("video_id", String.valueOf(videoId));
        mModel.userBrowsingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Report results are only logged; nothing reaches the view or the user.
                        BmLogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onNext(GVDataObject o) {
                        BmLogUtils.d(o.getMsg()+" "+o.getState());
                    }
                });
    }

    @Override
    public void downloadReport(long userId, int videoId, String id) {
        // Starts from an empty HashMap instead of the public parameters, so only these three keys
        // are sent, and userId comes from the caller instead of the user cache.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", id);
        params.put("video_id", String.valueOf(videoId));
        mModel.downloadReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onNext(GVDataObject o) {
                        BmLogUtils.d(o.getMsg()+" "+o.getState());
                    }
                });
    }

    @Override
    public void videoFollow(Map<String, String> params, HttpBack httpBack) {
        mModel.videoFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // httpBack.fail gets null here, before the network-error toast, so a null
                        // message marks a transport failure for the caller.
                        httpBack.fail(null);
                        BMToast.show(mContext,mContext.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject o) {
                        if(o==null){
                            o=new GVDataObject<>();
                        }

                        // State "1" calls success with the full reply; otherwise fail gets the
                        // server message, so fail sees either that message or null from onError.
                        if(o.getState().equals(String.valueOf(1))){
                            httpBack.success(o);
                            Log.i(GameVideoApplication.TAG, "video follow ok");
                        }else{
                            httpBack.fail(o.getMsg());
                            Log.i(GameVideoApplication.TAG, "video follow fail "+o.getMsg());
                        }
                    }
                });
    }

    @Override
    public void videoPraise(Map<String, String> params, HttpBack httpBack) {
        mModel.videoPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Unlike videoFollow, a like error shows no toast; it only calls fail with
                        // null and writes a log line.
                        httpBack.fail(null);
                        Log.i(GameVideoApplication.TAG, "video like error "+e.getMessage());
                    }

                    @Override
                    public void onNext(GVDataObject o) {
                        if(o==null){
                            o=new GVDataObject<>();
                        }

                        // Same rule as videoFollow: "1" means success, and any other state passes
                        // the server message to fail.
                        if(o.getState().equals(String.valueOf(1))){
                            httpBack.success(o);
                            Log.i(GameVideoApplication.TAG, "video like ok");
                        }else{
                            httpBack.fail(o.getMsg());
                            Log.i(GameVideoApplication.TAG, "video like fail "+o.getMsg());
                        }
                    }
                });
    }

    @Override
    public void sendComment(Map<String, String> params) {
        mModel.sendComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.sendComment(null);
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // The reply goes to the view whatever its state, and a missing reply or an
                        // error both give null, so the view does the state check.
                        if (gvDataObject != null) {
                            mView.sendComment(gvDataObject);
                        }else{
                            mView.sendComment(null);
                        }

                    }
                });
    }

    @Override
    public void videoPlayTime(int videoId, long watchedSecond) {
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        params.put("video_id", String.valueOf(videoId));
        // watchedSecond is sent as its decimal string, so 95 becomes "95".
        params.put("video_second_watched", String.valueOf(watchedSecond));
        mModel.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // Watch-time errors are ignored entirely, with no log and no view call.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            BmLogUtils.d(gvDataObject.getMsg()+" "+gvDataObject.getState());
                        }
                    }
                });
    }

}
