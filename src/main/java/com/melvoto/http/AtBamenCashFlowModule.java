/*
 * Holds one lazily created Retrofit client for payment and coin-balance calls, with TAURUS_DOMAIN
 * as its base URL. getInstance builds it once: the constructor builds an OkHttp client, attaches a
 * Gson converter and an RxJava2 adapter that subscribes on the io scheduler, then creates the
 * shared BmAccountTransactionService. Every public method only forwards its arguments to that
 * service and returns the Flowable unsubscribed, so nothing is sent until the caller subscribes.
 */
package com.melvoto.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AtBamenCashFlowModule {

    /**
     * Set at most once, inside getInstance's lock.
     */
    private static AtBamenCashFlowModule INSTANCE = null;

    private Retrofit retrofit;
    private final int CONNECT_TIMEOUT = 10;//设置连接超时时间
    private final int READ_TIMEOUT = 10;//设置读取超时时间
    private final int WRITE_TIMEOUT = 10;//设置写入超时时间

    BmAccountTransactionService cashFlowService;

    /**
     * Public, so calling it directly builds a second client beside the singleton; Provider must
     * already hold TAURUS_DOMAIN, because Retrofit needs a valid base URL here.
     */
    public AtBamenCashFlowModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("TAURUS_DOMAIN"))
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // This uses the same service interface as BmAccountTransactionModule, but against a
        // different host, so only the methods this class forwards are meant to be called through
        // it.
        cashFlowService = retrofit.create(BmAccountTransactionService.class);
    }

    /**
     * 获取实例
     */
    public static AtBamenCashFlowModule getInstance() {
        // The lock is taken on every call, not only the first, which keeps the null check and the
        // assignment atomic.
        synchronized (AtBamenCashFlowModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new AtBamenCashFlowModule();
            }
        }
        return INSTANCE;
    }


    /**
     * Interceptors run in the order they are added: ReqLogInterceptor first, then body logging,
     * then ReqCheckSignInterceptor. The logger therefore sees the request before the signing step
     * changes it.
     */
    private OkHttpClient getOkHttpCashFlowClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                // Skips the blank lines that body-level logging emits between headers and body.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                BmLogUtils.i("发送请求" + " 收到响应: " + message);

            }
        });
        // BODY level logs full request and response bodies, so payment parameters appear in the
        // log output.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//是否自动重连
                .build();
    }


    /**
     * 获取支持的支付渠道
     */
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> maps) {

        // The maps passed here and to bmbpayV2 go to the service unchanged, so callers must supply
        // every field the endpoint needs.
        return cashFlowService.getChannel(maps);
    }

    /**
     * 获取支付订单号
     */
    public Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> getExchangeRate) {

        return cashFlowService.bmbpayV2(getExchangeRate);
    }

    /**
     * 查询订单
     */

    public Flowable<AtPayResultBean> queryOrder(String orderSn) {

        // orderSn is passed through as is; the shape of the result depends on the service's
        // annotation for queryOrder.
        return cashFlowService.queryOrder(orderSn);
    }

    /**
     *  查询子账号信息
     */
    public Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String,Object> map){
        {
            return cashFlowService.childServiceName(map);
        }
    }

    /**
     * 获取八门币余额
     */
    public Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount() {
        {
            // Takes no arguments and calls the service method named getBmBiAcoount.
            return cashFlowService.getBmBiAcoount();
        }
    }

}
