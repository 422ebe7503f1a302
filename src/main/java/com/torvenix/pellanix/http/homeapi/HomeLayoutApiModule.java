/*
 * Builds one shared Retrofit client for the home-layout backend and exposes its endpoints as
 * RxJava streams. The constructor reads the layout domain from Provider as the base URL, builds an
 * OkHttp client through getHttpClient, and creates the HomeLayoutApiService proxy. Every public
 * method then forwards its arguments to that proxy unchanged. getInstance creates the object
 * lazily under a class lock, so callers share one client and its connection settings.
 */
package com.torvenix.pellanix.http.homeapi;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.data.model.appinfo.BmAppDetailInfo;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @移动首页api 接口管理类
 */
public class HomeLayoutApiModule {

    /**
     * 单例对象
     */
    private static HomeLayoutApiModule INSTANCE = null;

    /**
     * 超时时间
     */
    private final int CONNECT_TIMEOUT = 10;
    /**
     * Each limit, including the connect one above, is 10 seconds, and OkHttp applies them
     * separately to connecting, reading and writing.
     */
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    /**
     * Field initializers run before the constructor body, so this interceptor already exists when
     * the constructor calls getHttpClient. Empty log lines are dropped and the rest go to
     * BmLogUtils.i with a fixed prefix.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BmLogUtils.i("发送请求 收到响应: " + message);
    });

    private Retrofit retrofit;
    private HomeLayoutApiService apiService;

    public HomeLayoutApiModule() {
        // The call adapter subscribes every call made through the created service on
        // Schedulers.io(), so callers only choose where to observe. Gson turns the JSON bodies
        // into the declared DataObject and entity types. The https flag depends only on whether
        // the domain string contains "https".
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("BAMEN_LAYOUT_DOMAIN"))
                .client(getHttpClient(Provider.getProperty("BAMEN_LAYOUT_DOMAIN").contains("https")))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiService = retrofit.create(HomeLayoutApiService.class);
    }


    /**
     * Level.BODY makes the logger record headers and full bodies of requests and responses.
     * Interceptors run in the order added: ReqLogInterceptor, then the logger, then
     * ReqCheckSignInterceptor. Any change the last one makes to a request therefore happens after
     * the logger has printed it. retryOnConnectionFailure lets OkHttp retry quietly after certain
     * connection failures.
     */
    private OkHttpClient getHttpClient(boolean https) {

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (https) {

            return new OkHttpClient.Builder()
                    .addInterceptor(new ReqLogInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new ReqCheckSignInterceptor())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        } else {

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

    }

    /**
     * 单例获取接口
     *
     * @return
     */
    public static HomeLayoutApiModule getInstance() {
        // Every call takes the class lock, so two threads racing on first use still produce a
        // single instance. Later calls just return the stored one.
        synchronized (HomeLayoutApiModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new HomeLayoutApiModule();
            }
            return INSTANCE;
        }
    }

    /**
     * 获取公共开屏广告
     */
    public Flowable<DataObject<AdvContentData>> advOpen() {
        // Like the methods below, this returns the service stream as is, and no request goes out
        // until it is subscribed.
        return apiService.advOpen();
    }

    /**
     * 根据tab的id获取后台索引信息
     *
     * @param channel
     * @param params
     * @return
     */
    public Flowable<DataObject<TopicEntity>> allTopic(String channel, Map<String, Object> params){
        return apiService.allTopic(channel,params);
    }

    /**
     * 游戏详情接口
     * @param flagId  应用在应用商店的唯一标信息
     * @param userId  用户的唯一标信息
     * @return  返回请求信息以及游戏详情信息
     */
    public Flowable<DataObject<BmAppDetailInfo>> getAppDetail(String flagId, long userId) {
        return apiService.getAppDetail(flagId,userId);
    }

    /**
     * 获取退出对话框的推荐数据
     * @return
     */
    public Flowable<DataObject<AdvContentData>> getExitDialog(){
        return apiService.getExitDialog();
    }

    /**
     * 根据tabId获取当前Tab页面的全部数据
     *
     * @param channel tabId
     * @param params
     * @return
     */
    public Flowable<DataNewObject> getHomeTabPageData(String channel, Map<String,Object> params){
        return apiService.getHomeTabPageData(channel,params);
    }

    /**
     * 根据tab的id获取后台索引信息
     *
     * @param channel
     * @return
     */
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String channel){
        // Unlike the others, this endpoint is an Observable, so it has no backpressure handling.
        return apiService.getTabIndicatorList(channel);
    }
}
