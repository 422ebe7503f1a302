/*
 * Builds one Retrofit client for the general API and exposes its endpoints as thin wrappers around
 * a single BamenApiService proxy. The base URL is the API_DOMAIN property plus "v3571/". The
 * constructor first assembles an OkHttp client with request-log, logging and signature-check
 * interceptors and 10-second timeouts, then creates the proxy once, and every wrapper reuses it.
 * getInstance hands out one shared instance, created lazily under a class lock. Wrappers returning
 * Call leave execution to the caller, while Flowable results are subscribed on the RxJava io
 * scheduler by the call adapter.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BamenApiModule {

    private Retrofit retrofit;
    /**
     * Field initializers run before the constructor body, so this logger already exists when
     * getHttpClient sets its level and adds it. Empty messages are dropped instead of being
     * logged.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
// 请求或者响应开始
        if (TextUtils.isEmpty(message)) return;
        BmLogUtils.i("发送请求 收到响应: "+message);
    });

    /**
     * Shared instance, assigned only inside the synchronized block of getInstance.
     */
    private static BamenApiModule INSTANCE;
    private BamenApiService apiService;
    /**
     * Timeouts are in seconds and are applied to connect, read and write in getHttpClient.
     */
    private final int CONNECT_TIMEOUT  = 10;
    private final int READ_TIMEOUT     = 10;
    private final int WRITE_TIMEOUT    = 10;
    /**
     * Retrofit requires the base URL to end in "/", which the appended "v3571/" segment supplies.
     */
    public BamenApiModule() {
        // 创建 Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN") + "v3571/")//配置域名
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())) // 添加JSON解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())) // 使用RxJava
                .build();
        apiService = retrofit.create(BamenApiService.class);
    }
    /**
     * 创建OkHttpClient
     */
    private OkHttpClient getHttpClient() {
        // 只记录请求行和响应状态，不把请求体中的凭据写进日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // OkHttp runs application interceptors in the order they are added, so ReqLogInterceptor
        // sees each request first, then the logger, then ReqCheckSignInterceptor.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor( new ReqCheckSignInterceptor() )
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return httpClient.build();
    }
    /**
     * 单例模式
     */
    public static BamenApiModule getInstance() {
        // The lock is taken on every call, so threads racing on first use still create only one
        // module; later calls just return the stored instance.
        synchronized (BamenApiModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BamenApiModule();
            }
            return INSTANCE;
        }
    }

    public Call<DownloadReportEntity> getDownloadReport(Map<String,Object> params) {
        return apiService.getDownloadReport(params);
    }

    /**
     * 新年祝福
     *
     */
    public Call<NewYearBean> newYear() {
        return apiService.newYear();
    }


    /**
     * 获取指定活动
     * @param activityId 活动id
     * @return 活动对象
     */
    public Call<DataObject<ActivityInfo.ContentBean>> getActivity(int activityId) {
        return apiService.getActivity(activityId);
    }


    /** 换区换GM
     * @param gmAreaId
     * @param appId
     */
    public Call<DataObject<GmGameBean>> gmLoginParam(long gmAreaId, long appId) {
        return apiService.gmLoginParam(gmAreaId, appId);
    }


    /**
     * 获取上传阿里云数据相关信息
     * @param userId 用户id
     * @return 上传阿里云相关信息
     */
    public Call<UploadInfo> getUploadInfo(long userId,String system_module) {
        // Builds a full address on API_DOMAIN without the "v3571/" segment, with values
        // concatenated unencoded. For example, userId 42 and module "avatar" give
        // ...get-upload-info?systemModule=avatar&userId=42, so system_module must already be
        // URL-safe.
        String urlStr = Provider.getProperty("API_DOMAIN")
                + "api/public/v1/aliyun/oss/get-upload-info?systemModule="+system_module+"&userId="+userId;
        return apiService.getUploadInfo(urlStr);
    }

    /**
     * @param map map对象
     */
    public Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> map) {
        return apiService.manage(map);
    }

    /**
     * Overloaded with the no-argument myMine below: this one takes a string map and returns a Call
     * of SwitchMineBean, the other a Flowable of PageSwitchBean.
     */
    public Call<DataObject<SwitchMineBean>> myMine(Map<String, String> map) {
        return apiService.myMine(map);
    }

    /**
     * 充值成功后回调
     * @param function
     */
    public Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> function) {
        return apiService.rechargeSucceed(function);
    }

    /**
     * 做一些统计
     */
    public Call<DataObject> statiStics() {
        // Forwards to the service method statistics despite the differing wrapper name.
        return apiService.statistics();
    }

    /**
     * 用户个人中心接口
     */
    public Flowable<DataObject<PageSwitchBean>> myMine() {
        return apiService.myMine();
    }
}
