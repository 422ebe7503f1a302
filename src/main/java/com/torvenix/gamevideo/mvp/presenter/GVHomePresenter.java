/*
 * Runs the home video feed and the actions taken on it. Each method builds a string map of request
 * fields, either on top of GVHttpUtils.getPublicParams or by hand, and hands it to a GVHomeModel
 * observable. The request runs off the main thread and its reply is handled on the Android main
 * thread. Results return in three ways: the GVHomeContract.View for the feed, HttpBack callbacks
 * passed in by callers for like, follow and share info, and side effects such as toasts, an
 * EventBus InterestRefreshEvent, an ACache flag or clearing the user cache. The report methods
 * only send and log, or ignore the reply. The context, view and model are set once in the
 * constructor and shared by every call.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.google.gson.Gson;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.model.GVHomeModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * subscribe returns a Disposable that each method drops, and this annotation silences the lint
 * warning about that, so no request started here is cancelled from this class.
 */
@SuppressLint("CheckResult")
public class GVHomePresenter implements GVHomeContract.Persenter {
    private GVHomeContract.Model model;
    private GVHomeContract.View view;
    private Context context;
    /**
     * Builds its own GVHomeModel instead of taking one, so every instance talks to that concrete
     * model.
     */
    public GVHomePresenter(Context context,GVHomeContract.View view){
        this.view = view;
        this.model = new GVHomeModel();
        this.context = context;
    }

    /**
     * 下载上报
     * @param userId
     * @param videoId
     * @param appId
     */
    @Override
    public void downloadReport(long userId,int videoId,String appId) {



        // The shared public fields go in first. The specific keys put afterwards replace any entry
        // of the same name already in that map.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("user_id", String.valueOf(userId));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));//视频ID

        // The reply is only written to the debug log, and the caller gets no success or failure
        // signal.
        model.downloadReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){

                    @Override
                    public void onNext(GVDataObject object) {
                        BmLogUtils.d(object.getMsg()+" "+object.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }

                });
    }

    @Override
    public void getVideoHomeData(VideoHomeDataRequest homeDataRequest) {



        // Unlike the other feed calls, this map does not start from getPublicParams. It carries a
        // fixed platform_id of "1", the device IMEI as temporary_user_id and the statistics number
        // from CheckVersionUtil.
        Map<String, String> homeParams = new HashMap<>();
        homeParams.put("mobile_platform", "android");
        homeParams.put("temporary_user_id", SystemUtil.getIMEI(context));
        homeParams.put("platform_id", "1");
        homeParams.put("statistics_no", CheckVersionUtil.getTjId(context));
        // A null or empty token becomes "", so the "token" entry below is never null. This also
        // changes the caller's request object.
        if (TextUtils.isEmpty(homeDataRequest.getToken())) {
            homeDataRequest.setToken("");
        }

        homeParams.put("token", homeDataRequest.getToken());

        // The behaviour object is sent as one JSON string field made by Gson, and only when it is
        // present. Otherwise the key is left out entirely.
        GVUserBehaviour userBehaviour = homeDataRequest.getUser_behaviour();
        if (userBehaviour != null) {
            String userBehaviourStr = new Gson().toJson(userBehaviour);
            homeParams.put("user_behaviour", userBehaviourStr);
        }

        model.getVideoHomeData(homeParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeBean>>(){


                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error gives the view (null, null), the same
                        // signal as an unrecognised reply, so the view has to treat a null list as
                        // failure.
                        view.videoHomeRefreshView(null,null);
                    }

                    @Override
                    public void onNext(GVDataObject<GVHomeBean> obection) {

                        // There are three outcomes. State "1" passes the video list and the
                        // server's returned user behaviour. State "0" with a message containing
                        // "token" clears the cached system user and hands the whole response to
                        // the one-argument overload. Anything else gives (null, null). For
                        // example, state "0" with msg "token invalid" takes the second branch, but
                        // state "0" with msg "busy" takes the third.
                        if (obection != null && obection.getState().equals(String.valueOf(1))) {
                            GVHomeBean homeBean = obection.getData();
                            List<GameVideoHomeBean> videoList = homeBean.getVideo_infos();
                            GVUserBehaviour behaviour = homeBean.getUser_behaviour();
                            view.videoHomeRefreshView(videoList,behaviour);
                        }else if(obection != null && obection.getState().equals(String.valueOf(0))
                                && obection.getMsg() != null &&  obection.getMsg().contains("token")){

                            SystemUserCache.clearSystemUserCache();
                            view.videoHomeRefreshView(obection);
                        } else {
                            view.videoHomeRefreshView(null,null);
                        }

                    }

                });


    }

    /**
     * The caller supplies the complete parameter map. success receives the whole GVDataObject,
     * fail receives the server message, and fail(null) means the request itself failed.
     */
    @Override
    public void videoPraise(Map<String, String> params, HttpBack httpBack) {
        model.videoPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {

                        // A null reply is swapped for a fresh GVDataObject, so the state check
                        // below reads from a non-null object.
                        if (object == null){
                            object = new GVDataObject();
                        }

                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.success(object);
                            Log.i(GameVideoApplication.TAG, "video like ok");
                        } else {
                            httpBack.fail(object.getMsg());
                            Log.i(GameVideoApplication.TAG, "video like fail " + object.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        httpBack.fail(null);
                        Log.i(GameVideoApplication.TAG, "video like error " + e.getMessage());
                    }
                });
    }

    /**
     * This works like videoPraise, but a transport error also shows the network error toast after
     * fail(null).
     */
    @Override
    public void videoFollow(Map<String, String> params, HttpBack httpCallback) {
        model.videoFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {

                        if (object == null){
                            object = new GVDataObject();
                        }

                        if (object.getState().equals(String.valueOf(1))) {
                            httpCallback.success(object);
                            Log.i(GameVideoApplication.TAG, "video follow ok");
                        } else {
                            httpCallback.fail(object.getMsg());
                            Log.i(GameVideoApplication.TAG, "video follow fail " + object.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        httpCallback.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * position is final so the anonymous subscriber can capture it and put it in the event on
     * success.
     */
    @Override
    public void noInterest(int videoId, String flag, final int position) {
        Map<String, String> noInterestParams = GVHttpUtils.getPublicParams(context);
        noInterestParams.put("video_id", String.valueOf(videoId));
        noInterestParams.put("flag", flag);
        model.noInterest(noInterestParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {

                        // A null reply gets a fixed failure message, so the toast in the else
                        // branch still has text to show.
                        if (object == null){
                            object = new GVDataObject();
                            object.setMsg("操作失败");
                        }

                        if (object.getState().equals(String.valueOf(1))) {
                            // On success the toast is shown first, then the event is posted on the
                            // default EventBus carrying the list position that was passed in. On
                            // failure only the server's message is toasted.
                            BMToast.show(context,"操作成功，将减少此类视频的推荐");
                            InterestRefreshEvent rootMode = new InterestRefreshEvent();
                            rootMode.setPosition(position);
                            EventBus.getDefault().post(rootMode);
                        }else {
                            BMToast.show(context,object.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                });
    }

    /**
     * This is a send-only report: both callbacks are empty, so success, failure and errors all
     * pass silently.
     */
    @Override
    public void sharingReport(int videoId) {
        Map<String, String> shareParams = GVHttpUtils.getPublicParams(context);
        shareParams.put("video_id", String.valueOf(videoId));

        model.sharingReport(shareParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    @Override
    public void userActiveReport(String createTime, String outTime) {



        // The map is built by hand without the public fields. The times are sent as the given
        // strings, and the user id is read from SystemUserCache when the call is made.
        Map<String, String> activeUserParams = new HashMap<>();
        activeUserParams.put("create_time", createTime);
        activeUserParams.put("out_time", outTime);
        activeUserParams.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id)); // 用户ID
        activeUserParams.put("imei", SystemUtil.getIMEI(context));

        model.userActiveReport(activeUserParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });

    }

    @Override
    public void userBrowsingReport(String appId, int videoId) {
        // This is also built without the public fields, and the user id is read from the cache at
        // call time. The reply and any error are ignored.
        Map<String, String> browsingParams = new HashMap<>();
        browsingParams.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id)); // 用户ID
        browsingParams.put("app_id", appId);
        browsingParams.put("video_id", String.valueOf(videoId));

        model.userBrowsingReport(browsingParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    @Override
    public void videoPlayTime(int videoId, long videoSecondWatched) {

        // The public fields plus the video id and the seconds watched are sent. The reply is
        // logged only when it is non-null, and errors are ignored.
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(videoSecondWatched));
        model.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {
                        if (object != null) {
                            BmLogUtils.d(object.getMsg() + " " + object.getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

   /**
    * Only the video id is passed to the model, with no parameter map. success receives just the
    * data payload, not the wrapper.
    */
   @Override
    public void videoShareInfo(int videoId, HttpBack<VideoShareBean> httpCallback) {
        model.videoShareInfo(String.valueOf(videoId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {

                    @Override
                    public void onNext(GVDataObject<VideoShareBean> object) {

                        if (object == null){
                            object = new GVDataObject();
                            object.setMsg("操作失败");
                        }

                        if (object.getState().equals(String.valueOf(1))) {
                            httpCallback.success(object.getData());
                        }else {
                            httpCallback.fail(object.getMsg());
                        }

                    }

                    // On a transport error the callback is not called at all, and only the network
                    // error toast appears.
                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                });
    }

    /**
     * 用户是否答题状态查询
     */
    @Override
    public void is_exam() {
        // The map is Object-valued, unlike the others, and uses the cached session token. This
        // request subscribes on the io scheduler rather than a new thread.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SystemUserCache.getSystemUserCache().token);
        params.put("platform_id", "1");
        params.put("statistics_no", CheckVersionUtil.getTjId(context));
        model.is_exam(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        super.onNext(gvDataObject);
                        if (gvDataObject == null) return;
                        // Only state "1" writes the flag. It is stored under "is_exam" followed by
                        // the user id, so it is kept per user: user id 42 gives the key
                        // "is_exam42". Other states leave any stored value as it is.
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            ACache aCache = ACache.get(context);
                            aCache.put("is_exam"+SystemUserCache.getSystemUserCache().id,"1");
                        }
                    }
                });
    }

}
