/*
 * Builds a Retrofit client rooted directly at the TAURUS_DOMAIN property and forwards each public
 * method to one BamenCashFlowService proxy created in the constructor. Construction calls
 * getOkHttpCashFlowClient before build, wiring request-log, logging and signature-check
 * interceptors with 10-second timeouts. getInstance returns one shared instance created lazily
 * under a class lock. Methods returning Call send nothing until the caller executes or enqueues
 * them, while Flowable results are subscribed on the io scheduler by the call adapter. Most
 * results arrive wrapped in DataObject; getChannel, getPayChannelSwitch, bmbpayV2 and queryOrder
 * return their beans unwrapped.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.data.cashflow.RedCardBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// 仧币操作接口

public class BamenCashFlowModule {

    private Retrofit retrofit;

    /**
     * Shared instance, assigned only in getInstance while holding the class lock.
     */
    private static BamenCashFlowModule INSTANCE;
    /**
     * Timeouts in seconds, applied to connect, read and write in getOkHttpCashFlowClient.
     */
    private final int CONNECT_TIMEOUT  = 10;
    private final int READ_TIMEOUT     = 10;
    private final int WRITE_TIMEOUT    = 10;
    /**
     * Proxy that every public method delegates to; it is set once in the constructor.
     */
    BamenCashFlowService cashFlowService;
    /**
     * TAURUS_DOMAIN is used unchanged as the base URL, so the property value itself must end with
     * "/" or Retrofit rejects it when build runs.
     */
    public BamenCashFlowModule(){
        // 创建 Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("TAURUS_DOMAIN"))//配置域名
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())) // 添加JSON解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())) // 使用RxJava
                .build();
        cashFlowService = retrofit.create(BamenCashFlowService.class);
    }

    /**
     * Synchronizing every call ensures concurrent first callers share a single module and
     * therefore a single OkHttp client.
     */
    public static BamenCashFlowModule getInstance() {
        synchronized (BamenCashFlowModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BamenCashFlowModule();
            }
            return INSTANCE;
        }
    }

    private OkHttpClient getOkHttpCashFlowClient() {
        // The logger is a local created when the client is built; the constructor builds one
        // client, so each module holds exactly one logger. Empty messages are skipped.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
// 请求或者响应开始
            if (TextUtils.isEmpty(message)) return;
            BmLogUtils.i("发送请求 收到响应: "+message);
        });
        // 只记录请求行和响应状态，不把请求体中的凭据写进日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order added: ReqLogInterceptor, then the logger, then
        // ReqCheckSignInterceptor, which is the last to see the request before it goes out.
        // retryOnConnectionFailure lets OkHttp retry after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor( new ReqCheckSignInterceptor() )
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /** 获取未使用代金券的详细信息
     * @param function
     */
    public Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> function) {
        return cashFlowService.voucherDetails(function);
    }


    /** 获取代金券使用记录
     * @param function
     */
    public Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> function) {
        return cashFlowService.userecords(function);
    }

    /** 红包卡：用户可使用、未失效的卡片 */
    public Call<DataObject<RedCardBean>> redCard(Map<String, Object> function) {
        return cashFlowService.redCard(function);
    }

    /** 获取支付渠道
     * @param function
     */
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> function) {
        // Takes a HashMap rather than a Map and returns the bean itself, not wrapped in DataObject
        // like most methods here.
        return cashFlowService.getChannel(function);
    }

    /**
     * Same HashMap input and unwrapped result style as getChannel, but calls a separate service
     * method.
     */
    public Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> function) {
        return cashFlowService.getPayChannelSwitch(function);
    }

    /**
     * Takes no parameters. It shares the BamenPeas result type with getUserExtendMore but calls a
     * distinct service method.
     */
    public Flowable<DataObject<BamenPeas>> getUserExtend() {
        return cashFlowService.getUserExtend();
    }

    public Flowable<DataObject<BamenPeas>> getUserExtendMore() {
        return cashFlowService.getUserExtendMore();
    }

    /** 获取仧币提现账单
     * @param function
     */
    public Call<DataObject<ModelPageInfo<BillBean>>> billList(Map<String, String> function) {
        return cashFlowService.billList(function);
    }


    /** 获取我的仧币账户提现列表
     * @param function
     */
    public Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> function) {
        return cashFlowService.bmbCardList(function);
    }

    /** 添加仧币提现帐号
     * @param function
     */
    public Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> function) {
        // Forwards to bmcarddetails, which is spelled differently from this wrapper's name.
        return cashFlowService.bmcarddetails(function);
    }

    /** 获取充值渠道信息
     * @param function
     */
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> function) {
        // The payload is a list of ChannelBean inside DataObject, unlike the paged ModelPageInfo
        // results of the list methods.
        return cashFlowService.channelSwitch(function);
    }


    /**
     * 仧币余额提现
     * @param bmbpay 支付请求对象
     * @return 支付结果
     */
    public Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> bmbpay) {
        // Returns SdkPayOrderBean directly rather than in a DataObject; nothing is sent until the
        // Flowable is subscribed.
        return cashFlowService.bmbpayV2(bmbpay);
    }


    /**
     * 查询订单结果
     * @param orderId 订单id
     * @return 支付结果
     */
    public Flowable<PayResultBean> queryOrder(String orderId) {
        // Only the order id string is sent. Each subscription to a Retrofit Flowable issues a
        // fresh request, so subscribing again queries the order again.
        return cashFlowService.queryOrder(orderId);
    }

    /** 获取仧币流水列表
     * @param function
     */
    public Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> function) {
        return cashFlowService.flowingList(function);
    }

    /** 获取代金券列表
     * @param function
     */
    public Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> function) {
        return cashFlowService.voucherList(function);
    }

    /** vip特权
     * @param function
     */
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> function) {
        return cashFlowService.allPrivilege(function);
    }
    /**
     * 生成订单号
     * @param map
     */
    public Call<DataObject<OrderBean>> orderNo(Map<String, String> map) {
        // Returns a Call, so no request leaves until execute or enqueue is invoked on it.
        return cashFlowService.orderNo(map);
    }


    /** 领每日特权卡/至尊vip礼包
     * @param map
     */
    public Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> map) {
        return cashFlowService.cardVoucher(map);
    }

    /**
     * 代金券领取
     * @param params 参数
     */
    public Flowable<DataObject> receiveVouchers(Map<String, Object> params) {
        // The result is a raw DataObject with no typed payload, as with receiveWhole and
        // mergeCard.
        return cashFlowService.receiveVouchers(params);
    }

    /**
     * 代金券列表
     * @param params id参数
     */
    public Flowable<DataObject<GameVouchersBean>> exclusiveList(long params) {
        // The id is a single long rather than a map.
        return cashFlowService.exclusiveList(params);
    }

    /**
     * Same argument and result type as exclusiveList but a separate service method; the caller
     * picks which one applies.
     */
    public Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(long params) {
        return cashFlowService.exclusiveListNotLogin(params);
    }

    /**
     * 整体领取
     * @param params id参数
     */
    public Flowable<DataObject> receiveWhole(long params) {
        // Takes a single long id, whereas receiveVouchers and mergeCard take parameter maps.
        return cashFlowService.receiveWhole(params);
    }

    /**
     * 合并卡券
     * @param params 参数
     */
    public Flowable<DataObject> mergeCard(Map<String,Object> params) {
        return cashFlowService.mergeCard(params);
    }
}
