/*
 * Presenter for the video details screen. Each method builds request parameters, calls
 * VideoDetailsModel, and observes the response on the main thread; most requests subscribe on a
 * new thread, and is_exam subscribes on io. Most methods start from
 * GVHttpUtils.getPublicParams(context). userActiveReport, userBrowsingReport and is_exam use a
 * bare HashMap instead. A request counts as successful when the response state equals the string
 * "1". Results go one of four ways: the recommended list goes to the view, follow, praise and
 * share info go to HttpBack callbacks, not-interested and exam results become toasts, EventBus
 * posts or cache entries, and the reports only log or ignore the result.
 */
package com.torvenix.forum.find.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns off the Android lint CheckResult warning for the whole class.
 */
@SuppressLint("CheckResult")
public class VideoDetailsPresenter implements VideoDetailsContract.Persenter{
    /**
     * Only getVideoListData uses the view. The other results go to callbacks, toasts, the cache or
     * the event bus.
     */
    private VideoDetailsContract.View view;
    private VideoDetailsContract.Model model;
    /**
     * Used for the public parameters, string resources, toasts, ACache and the device and version
     * helpers.
     */
    private Context context;
    public VideoDetailsPresenter(Context context,VideoDetailsContract.View view) {
        this.view = view;
        // The model is always a new VideoDetailsModel made here and is never injected.
        model = new  VideoDetailsModel();
        this.context = context;
    }

    /**
     *  上报视频下载记录
     * @param user_id
     * @param video_id
     * @param app_id
     */
    @Override
    public void downloadReport(long user_id, int video_id, String app_id) {
        // The public parameters go in first, so a specific key put afterwards with the same name
        // replaces the public value.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("user_id", String.valueOf(user_id));
        map.put("app_id", app_id);
        map.put("video_id", String.valueOf(video_id));
        model.downloadReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable ex) {
                        BmLogUtils.d(ex.getMessage());
                    }

                    @Override
                    public void onNext(GVDataObject event) {
                        // Only the server message and state are logged. Nothing is reported to the
                        // user or to the caller.
                        BmLogUtils.d(event.getMsg() + " " + event.getState());
                    }
                });
    }

    /**
     * 推荐视频列表
     * @param pageStart
     * @param keyID
     */
    @Override
    public void getVideoListData(int pageStart,String keyID) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        // The page size is fixed at 10, and page_start comes from the caller. The video id is sent
        // so that recommendations relate to that video.
        map.put("page_max",String.valueOf(10));
        map.put("video_id", keyID);
        map.put("page_start", String.valueOf(pageStart));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        model.getVideoListData(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GameVideoHomeBean>>>(){
                    @Override
                    public void onError(Throwable ex) {
                        // A failed request gives the view null, just as an empty or unsuccessful
                        // response does.
                        view.videoHomeRefreshView(null);
                    }
                    @Override
                    public void onNext(GVDataObject<List<GameVideoHomeBean>> event) {

                        // The state is compared as a string. A response with state "0" gives null.
                        // State "1" with an empty list also gives null. State "1" with three items
                        // passes those three items to the view.
                        if(event!=null&&event.getState().equals(String.valueOf(1))){
                            if(event.getData()!=null && event.getData().size()>0){
                                view.videoHomeRefreshView(event.getData());
                            }else{
                                view.videoHomeRefreshView(null);
                            }
                        }else{
                            view.videoHomeRefreshView(null);
                        }
                    }
                });
    }

    /**
     * 用户考试查询
     */
    @Override
    public void is_exam() {
        // Uses a bare map rather than the public parameters, so only these three values are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", CheckVersionUtil.getTjId(context));
        model.is_exam(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onError(Throwable ex) {
                // Errors are left to MySubscriber's default handling.
                super.onError(ex);
            }
            @Override
            public void onNext(GVDataObject data) {
                super.onNext(data);
                if (data == null) {
                    return;
                }
                // The flag is stored only on success, so an earlier "1" stays in place after a
                // failure.
                if (data.getState().equals(String.valueOf(1))) {
                        // The cache key is per user. For user id 42 the key is "is_exam42" and the
                        // stored value is "1".
                        ACache.get(context).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
                }
            }
        });
    }

    /**
     * 不感兴趣接口
     * @param video_id
     * @param flag
     */
    @Override
    public void noInterest(int video_id,String flag, final int position) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id",String.valueOf(video_id));
        // The flag is passed on exactly as the caller gives it.
        map.put("flag",flag);
        model.noInterest(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onError(Throwable ex) {
                        // A network error only shows a toast. No refresh event is posted.
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                    @Override
                    public void onNext(GVDataObject event) {
                        if(event == null){
                            // A null response is replaced by an object that carries a failure
                            // message, so the checks below always have an object to read.
                            event = new GVDataObject();
                            event.setMsg("操作失败");
                        }

                        if(event.getState().equals(String.valueOf(1))){
                            BMToast.show(context,"操作成功，将减少此类视频的推荐");
                            //通知刷新列表
                            InterestRefreshEvent evet = new InterestRefreshEvent();
                            // Posting the position lets a subscriber know which list row was
                            // marked not interesting.
                            evet.setPosition(position);
                            EventBus.getDefault().post(evet);
                        }else{
                            BMToast.show(context,event.getMsg());
                        }

                    }
                });

    }

    /**
     * 分享信息上报
     * @param video_id
     */
    @Override
    public void sharingReport(int video_id) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id", String.valueOf(video_id));
        // The share report is sent and forgotten. Both callbacks ignore the outcome.
        model.sharingReport(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onError(Throwable ex) {

                    }
                    @Override
                    public void onNext(GVDataObject event) {
                    }
                });
    }

    /**
     * 上报用户的活跃时间
     * @param create_time
     * @param out_time
     */
    @Override
    public void userActiveReport(String create_time, String out_time) {

        // The start and end times are sent as the caller formatted them. The user id comes from
        // the cached user, and the IMEI comes from SystemUtil.
        Map<String, String> map = new HashMap<>();
        map.put("create_time",create_time);
        map.put("out_time", out_time);
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("imei", SystemUtil.getIMEI(context));
        model.userActiveReport(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){

                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onNext(GVDataObject event) {
                    }
                });
    }
    /**
     * 上报用户浏览数据
     */
    @Override
    public void userBrowsingReport(String app_id, int video_id) {
        // Like userActiveReport, this uses a bare map with the cached user id instead of the
        // public parameters.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("app_id", app_id);
        map.put("video_id", String.valueOf(video_id));

        model.userBrowsingReport(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onError(Throwable ex) {
                    }
                    @Override
                    public void onNext(GVDataObject event) {
                    }
                });
    }

    /**
     * 视频关注
     * @param params
     * @param back
     */
    @Override
    public void videoFollow(Map<String, String> params, final HttpBack back) {
        // The caller's params are sent unchanged, so the caller must include every field the
        // follow request needs.
        model.videoFollow(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onError(Throwable ex) {
                        // A network error gives fail(null) plus a toast. A server-side failure
                        // gives fail with the server's message.
                        back.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                    @Override
                    public void onNext(GVDataObject event) {
                        if(event == null){
                            event = new GVDataObject();
                        }
                        if(event.getState().equals(String.valueOf(1))){
                            // success receives the whole response object, not only its data.
                            back.success(event);
                            Log.i(GameVideoApplication.TAG,"video follow ok");
                        }else{
                            back.fail(event.getMsg());
                            Log.i(GameVideoApplication.TAG,"video follow fail " + event.getMsg());
                        }
                    }
                });
    }

    /**
     * 上报看视频进度
     * @param video_id
     */
    @Override
    public void videoPlayTime(int video_id,  long secondsWatched) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        // Sends the video id under relationId, with relationType and playPositionType both fixed
        // at "1".
        map.put("relationId",String.valueOf(video_id));
        map.put("relationType","1");
        map.put("playPositionType", "1");
        map.put("videoSecondWatched", String.valueOf(secondsWatched));
        model.videoPlayTime(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable ex) {
                    }
                    @Override
                    public void onNext(GVDataObject event) {
                        // The null check only protects the debug log. The caller never hears the
                        // result.
                        if (event != null) {
                            BmLogUtils.d(event.getMsg() + " " + event.getState());
                        }
                    }
                });
    }

    /**
     * 视频点赞
     * @param params
     * @param back
     */
    @Override
    public void videoPraise(Map<String, String> params, final HttpBack back) {
        model.videoPraise(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onError(Throwable ex) {
                        // Unlike videoFollow, an error here gives no toast. It only calls
                        // fail(null) and logs the error.
                        back.fail(null);
                        Log.i(GameVideoApplication.TAG,"video like error " + ex.getMessage());
                    }
                    @Override
                    public void onNext(GVDataObject event) {

                        if(event == null){
                            event = new GVDataObject();
                        }
                        if(event.getState().equals(String.valueOf(1))){
                            back.success(event);
                            Log.i(GameVideoApplication.TAG,"video like ok");
                        }else{
                            back.fail(event.getMsg());
                            Log.i(GameVideoApplication.TAG,"video like fail " + event.getMsg());
                        }
                    }
                });
    }

    /**
     * load 视频的分享信息
     * @param video_id
     * @param back
     */
    @Override
    public void videoShareInfo(int video_id, final HttpBack<VideoShareBean> back) {
        model.videoShareInfo(String.valueOf(video_id)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>(){
                    @Override
                    public void onError(Throwable ex) {
                        // An error only shows a toast. back is not called, so the caller receives
                        // neither success nor fail.
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> event) {

                        if(event == null){
                            event = new GVDataObject<VideoShareBean>();
                            event.setMsg("操作失败");
                        }
                        if(event.getState().equals(String.valueOf(1))){
                            // success receives the unwrapped data, unlike videoFollow and
                            // videoPraise, which pass the whole response.
                            back.success(event.getData());
                        }else{
                            back.fail(event.getMsg());
                        }
                    }
                });
    }
}
