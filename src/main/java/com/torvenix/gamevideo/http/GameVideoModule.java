/*
 * Wraps one Retrofit client for the game-video API and exposes one method per GameVideoService
 * endpoint, each returning what the service returns. getInstance lazily creates a shared instance
 * under a class lock. The constructor builds an OkHttp client whose interceptors run in order:
 * ReqLogInterceptor, then body logging, then ReqCheckSignInterceptor. It then creates the service
 * proxy from that client. Callers pass request parameters as String maps, except the release and
 * exam calls, which take Object-valued form maps.
 */
package com.torvenix.gamevideo.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmBaseUrlConfig;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameVideoModule {
    /**
     * Shared instance, written only inside the class lock in getInstance; the public constructor
     * can still build separate instances with their own clients.
     */
    private static GameVideoModule INSTANCE;

    /**
     * Timeouts are applied in seconds by getHttpClient; a connect, read or write phase stalling
     * past 20 s fails the call, and the error reaches the subscriber of the Flowable.
     */
    private final int CONNECT_TIMEOUT = 20;
    private final int READ_TIMEOUT = 20;

    private final int WRITE_TIMEOUT = 20;

    //设置日志
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        // Empty log lines are dropped; at the BODY level set in getHttpClient, request and
        // response lines, headers and bodies arrive here one message at a time.
        if (TextUtils.isEmpty(message)) return;
        BmLogUtils.i("发送请求 收到响应: ", message);
    });
    /**
     * Both are built once per instance in the constructor; apiService is the proxy every endpoint
     * method delegates to.
     */
    private Retrofit retrofit;
    private GameVideoService apiService;

    //调用对象，其实这里就是调用了Retrofit API 的动态代理对象。
    public GameVideoModule() {

        // The base URL is read from BmBaseUrlConfig once here, so a later change to that config
        // does not reach an existing instance. Gson maps the response JSON into the wrapper types.
        // createWithScheduler makes each returned Flowable subscribe on Schedulers.io(), so
        // callers only pick the thread they observe on.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(BmBaseUrlConfig.getVideoUrl())
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // Must follow build; the proxy reads the annotations of GameVideoService to form each
        // request.
        apiService = retrofit.create(GameVideoService.class);
    }

    /**
     * Setting the level on the logging field works because field initializers run before the
     * constructor body calls this. Interceptors run in the order added: ReqLogInterceptor rewrites
     * the headers first, so the logger and ReqCheckSignInterceptor see the rewritten request.
     * retryOnConnectionFailure lets OkHttp retry a connection-level failure before any error is
     * delivered.
     */
    private OkHttpClient getHttpClient() {
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The null check and creation both run inside the lock on the class object, so concurrent
     * first calls get one instance, at the cost of taking the lock on every call.
     */
    public static GameVideoModule getInstance() {
        synchronized (GameVideoModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new GameVideoModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Endpoint methods from here on hand their arguments straight to the service. The Flowable is
     * cold: nothing is sent until it is subscribed, and each new subscription sends the request
     * again.
     */
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> params) {
        return apiService.appVideoList(params);
    }

    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params) {
        return apiService.videoComments(params);
    }

    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> params) {
        return apiService.getTags(params);
    }

    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String userId) {
        // The whole address is built from the API_DOMAIN property, a fixed path with
        // systemModule=GAME_VIDEO, and the given userId; for userId 42 the query ends with
        // &userId=42. Unlike the other calls, the result uses the common DataObject wrapper rather
        // than GVDataObject.
        return apiService.getUploadInfo(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=GAME_VIDEO&userId=" + userId);
    }

    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> params) {
        return apiService.getUserProfitList(params);
    }
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> params) {
        return apiService.getFollowList(params);
    }

    /**
     * 分享后上报
     */
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        // The raw GVDataObject result carries no typed payload; the same holds for the other
        // report and action calls, such as videoPlayTime, addReport, alterLike and sendComment.
        return apiService.sharingReport(params);
    }

    /**
     * 根据视频id获取裂变视频分享内容
     */
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId) {
        // Takes the video id directly instead of a parameter map.
        return apiService.videoShareInfo(videoId);
    }


    /**
     * 我的视频作品列表
     */
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> params) {
        return apiService.getReleasedList(params);
    }

    /**
     * 视频播放时长
     */
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return apiService.videoPlayTime(params);
    }

    public Flowable<GVDataObject<List<GVReportShareBean>>> reason() {
        return apiService.reason();
    }


    /**
     * 添加举报
     */
    public Flowable<GVDataObject> addReport(Map<String, String> map) {
        return apiService.addReport(map);
    }


    public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String contentName, int pageNo) {
        // Page size is fixed at 10 here; pageNo is passed through unchanged, so callers advance it
        // themselves.
        return apiService.getSearchResult(contentName, pageNo, 10);
    }

    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> params) {
        return apiService.getShangMore(params);
    }

    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> params) {
        return apiService.getCommentBeanList(params);
    }

    public Flowable<GVDataObject> deleteTag(Map<String, String> params) {
        return apiService.deleteTag(params);
    }

    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> params) {
        return apiService.searchVideo(params);
    }

    /**
     * Takes no parameters, like reason().
     */
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() {
        return apiService.searchHotWord();
    }



    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> params) {
        return apiService.getFavoriteBeanList(params);
    }

    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return apiService.userActiveReport(params);
    }

    public Flowable<GVDataObject> videoFollow(Map<String, String> params) {
        return apiService.videoFollow(params);
    }

    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return apiService.alterLike(params);
    }

    public Flowable<GVDataObject> alterPraise(Map<String, String> params) {
        return apiService.alterPraise(params);
    }

    public Flowable<GVDataObject> addTag(Map<String, String> params) {
        return apiService.addTag(params);
    }

    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> params) {
        return apiService.getAuditBeanList(params);
    }

    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> params) {
        return apiService.getVideoHomeData(params);
    }

    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params) {
        return apiService.getVideoDetailsInfo(params);
    }

    public Flowable<GVDataObject> sendComment(Map<String, String> params) {
        return apiService.sendComment(params);
    }

    public Flowable<GVDataObject> videoRelease(Map<String, Object> formMap) {
        // Forwards to the service method videoRelese; the Object-valued map type admits non-String
        // values, unlike the String maps used elsewhere.
        return apiService.videoRelese(formMap);
    }

    public Flowable<GVDataObject> videoRestartRelease(Map<String, Object> formMap) {
        // Forwards to voidRestartRelease with the same Object-valued map form as videoRelease.
        return apiService.voidRestartRelease(formMap);
    }

    public Flowable<GVDataObject<GVShangData>> shangData( Map<String, String> formMap) {
        return apiService.shangData(formMap);
    }

    public Flowable<GVDataObject> videoBDGive(Map<String, String> params) {
        return apiService.videoBDGive(params);
    }

    public Flowable<GVDataObject> sendCommentReply(Map<String, String> params) {
        return apiService.sendCommentReply(params);
    }

    public Flowable<GVDataObject> videoTag(Map<String, String> params) {
        return apiService.videoTag(params);
    }

    /**
     * Like pass_the_exam below, this takes an Object-valued map and returns an untyped
     * GVDataObject.
     */
    public Flowable<GVDataObject> is_exam(Map<String, Object> formMap) {
        return apiService.is_exam(formMap);
    }

    public Flowable<GVDataObject> pass_the_exam(Map<String, Object> formMap) {
        return apiService.pass_the_exam(formMap);
    }

    public Flowable<GVDataObject> commentPraise(Map<String, String> params) {
        return apiService.commentPraise(params);
    }

    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> params) {
        return apiService.getMoreReply(params);
    }

    public Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> params) {
        return apiService.getFansBeanList(params);
    }

    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> params) {
        return apiService.getUserData(params);
    }

    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        return apiService.alterAttention(params);
    }

    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return apiService.downloadReport(params);
    }

    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return apiService.videoPraise(params);
    }

    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return apiService.userBrowsingReport(params);
    }

    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        return apiService.noInterest(params);
    }

}
