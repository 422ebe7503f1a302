/*
 * Builds one shared Retrofit client for the user domain and exposes its BmCommonService calls as
 * RxJava Flowables. getInstance creates the instance on first use under a class lock. The
 * constructor reads the base URL from Provider, wires in the OkHttp client from
 * getOkHttpLoginClient, and creates the service once. Callers such as the models go through
 * getInstance and get a Flowable per call, and the request runs when that Flowable is subscribed.
 */
package com.pellanix.basecommonlib.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BmCommonModule {

    private BmCommonService commonService;
    /**
     * Created on the first getInstance call. The constructor is public, so calling it directly
     * builds a separate Retrofit and service instead of reusing this one.
     */
    private static BmCommonModule INSTANCE;
    //连接超时时间
    private final int CONNECT_TIMEOUT = 10;
    //读取超时时间
    private final int READ_TIMEOUT = 10;
    //写入超时时间
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;


    public static BmCommonModule getInstance() {
        // The whole check-and-create runs under the class lock, so concurrent first calls produce
        // one instance; later calls still take the lock.
        synchronized (BmCommonModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BmCommonModule();
            }
            return INSTANCE;
        }
    }

    public BmCommonModule() {
        // The base URL is read from Provider at construction. The call adapter uses the io
        // scheduler, so a Flowable subscribed without its own subscribeOn still does its network
        // work there.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("BAMEN_USER_DOMAIN"))
                .client(getOkHttpLoginClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        commonService = retrofit.create(BmCommonService.class);
    }

    private OkHttpClient getOkHttpLoginClient() {
        //日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            if (TextUtils.isEmpty(message))  return;
            BmLogUtils.i("发送请求 收到响应: " + message);
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order they are added. The headers set by
        // ReqLogInterceptor are in place before the body-level logger prints the request, and
        // ReqCheckSignInterceptor sees the request after logging. Each timeout is 10 seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(interceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(
            String versionName,
            Map<String, Object> map
    ) {
        return commonService.configuration(versionName, map);
    }

    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        return  commonService.moduleUserAuthentication(map);
    }

    //微信实名认证
    public Flowable<DataObject> weChatAuthentication(Map<String, Object> map) {
        return  commonService.weChatAuthentication(map);
    }

}
