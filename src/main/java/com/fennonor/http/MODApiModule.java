/*
 * Builds one shared Retrofit client whose base URL comes from Provider.getProperty, and exposes
 * two MODApiService calls as Retrofit Call objects that have not yet run. The constructor builds
 * the OkHttp client through getHttpClient, which relies on the logging field already being set.
 * Java runs field initialisers before the constructor body, so that order holds. getInstance
 * creates the instance lazily under a class lock, and callers then execute or enqueue the returned
 * calls themselves.
 */
package com.fennonor.http;

import android.text.TextUtils;

import com.melvoto.http.ReqLogInterceptor;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.resource.Provider;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MODApiModule {

    private static MODApiModule INSTANCE;
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;

    private MODApiService apiService;

    /**
     * Being public, the constructor also lets a caller make a separate instance with its own
     * client, apart from the one getInstance shares.
     */
    public MODApiModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("BAMEN_LAYOUT_DOMAIN"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        apiService = retrofit.create(MODApiService.class);
    }

    /**
     * Empty log lines are dropped, and each remaining line is written at info level through
     * BmLogUtils.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        BmLogUtils.i("发送请求 收到响应: " + s);
    });

    private OkHttpClient getHttpClient() {
        // BODY level logs the headers and full bodies of both requests and responses.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order they are added, so the logger records a
        // request before ReqCheckSignInterceptor acts on it. Each of the three timeouts is 10
        // seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                // 设置是否在链接失败时进行重连
                .retryOnConnectionFailure(true)
                .build();
    }

    public static MODApiModule getInstance() {
        // Doing the null check inside the class lock means concurrent first callers still end up
        // sharing a single instance.
        synchronized (MODApiModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new MODApiModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Each call returns a fresh Call, which sends nothing until it is executed or enqueued.
     */
    public Call<DataObject<AdvContentData>> getAdvOpen() {
        return apiService.advOpen();
    }

    public Call<BaseJsonEntity> getHomepageData(Map<String, Object> map) {
        return apiService.getHomeBannerAndModData(map);
    }
}
