/*
 * Serves as the main request gateway for account trading: listings, audits, purchases, recycling,
 * treasure trading, uploads and child-account binding. A single Retrofit instance on API_DOMAIN
 * wraps a BmAccountTransactionService, and each public method forwards to one service call. Some
 * methods pass maps straight through from the caller. Others first add the statistics number from
 * CheckVersionUtil.getTjId, or build the whole map themselves from fixed platform 1, product 4 and
 * the android terminal. Some calls take a full URL built from API_DOMAIN or BAMEN_USER_DOMAIN and
 * reach other paths or hosts. The returned Flowable or Observable runs on the io scheduler when
 * subscribed.
 */
package com.melvoto.http;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.AtApplication;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.google.gson.GsonBuilder;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求模块 单例
 */

public class BmAccountTransactionModule {
    /**
     * Created lazily under the class lock in getInstance and then reused.
     */
    private static BmAccountTransactionModule INSTANCE = null;

    private BmAccountTransactionService apiService;
    private Retrofit retrofit;
    private final int CONNECT_TIMEOUT = 10;//设置连接超时时间
    private final int READ_TIMEOUT = 10;//设置读取超时时间
    private final int WRITE_TIMEOUT = 10;//设置写入超时时间

    /**
     * The constructor is public, so new instances bypass the singleton and each one builds its own
     * OkHttp client.
     */
    public BmAccountTransactionModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiService = retrofit.create(BmAccountTransactionService.class);


    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when the
     * constructor calls getHttpClient. Log lines are tagged with a fixed tag via BmLogUtils.aTag.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor( message -> BmLogUtils.aTag("交易记录", message));

    private OkHttpClient getHttpClient() {

        // BODY level logs full bodies, including any token or phone number placed in a request
        // map.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Same interceptor order and 10-second timeouts as the cash-flow client, so a request is
        // logged before ReqCheckSignInterceptor runs.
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
     * 获取实例
     */
    public static BmAccountTransactionModule getInstance() {

        // The lock is held on each call, so concurrent first calls cannot create two instances.
        synchronized (BmAccountTransactionModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BmAccountTransactionModule();
            }
        }
        return INSTANCE;

    }

    public Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String,Object> map) {
        return apiService.InSaleDetails(map);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String,Object> map) {
        // The list endpoints that take a Context resolve the statistics number from it and send
        // that as a separate first argument, apart from the caller's map.
        return apiService.inSale(CheckVersionUtil.getTjId(context),map);
    }

    public Flowable<AtDataObject> pullOffShelves(Map<String,Object> map) {
        return apiService.pullOffShelves(map);
    }

    public Flowable<AtDataObject> modifyPrice(Map<String,Object> map) {
        return apiService.modifyPrice(map);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String,Object> map) {
        return apiService.inAudit(CheckVersionUtil.getTjId(context),map);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String,Object> map) {
        return apiService.inAuditDetails(map);
    }

    /**
     * This call and getReturningBeans return Observable, not Flowable, so subscribers need the
     * matching Rx type.
     */
    public Observable<AtDataObject> cancelPriceRemind(Map<String,Object> map) {
        return apiService.cancelPriceRemind(map);
    }

    public Flowable<AtDataObject> expectedPrice(Map<String,Object> map) {
        return apiService.expectedPrice(map);
    }

    public Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String,Object> map) {
        return apiService.recoveryRecord(CheckVersionUtil.getTjId(context),map);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String,Object> map) {
        return apiService.alreadyPurchased(CheckVersionUtil.getTjId(context),map);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String,Object> map) {
        return apiService.alreadyPurchasedDetails(map);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String,Object> map) {
        return apiService.alreadySold(CheckVersionUtil.getTjId(context),map);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String,Object> map) {
        return apiService.alreadySoldDetails(map);
    }

    /**
     * Unlike the other list calls, closed takes no Context and sends no separate statistics
     * number.
     */
    public Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String,Object> map) {
        return apiService.closed(map);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String,Object> map) {
        return apiService.closedDetails(map);
    }

    public Flowable<AtDataObject> grantBmd(Map<String,Object> map) {
        return apiService.grantBmd(map);
    }

    public Flowable<AtDataObject> cancelSale(Map<String,Object> map) {
        return apiService.cancelSale(map);
    }

    public Flowable<AtDataObject> restartTransaction(Map<String,Object> map) {
        return apiService.restartTransaction(map);
    }

    public Flowable<AtDataObject> applicationForRecycling(Map<String,Object> map) {
        return apiService.applicationForRecycling(map);
    }

    public Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String,Object> map) {
        return apiService.assessValue(map);
    }

    public Flowable<AtDataObject<List<GameEntity>>> searchGame(boolean isMyGame, Map<String, Object> map) {
        // With isMyGame true, the user's own game list is fetched, otherwise a general game search
        // runs with the same map and result type.
        if (isMyGame)
            return apiService.myGameList(map);
        else
            return apiService.searchGame(map);
    }

    public Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String,Object> map) {
        return apiService.applyTransaction(map);
    }

    public Flowable<AtDataObject<ApplyBean>> goodsBuy(String orderId, String userId) {
        // Uses literals 1 and 4 and "android" directly; these equal PLATFORM_ID, PRODUCT_ID and
        // TERMINAL in AtConstants, so changing those constants does not change this request.
        return apiService.goodsBuy(1, 4, userId, "android", orderId);
    }

    // 初始化交易参数
    public Flowable<AtDataObject<InitParametersBean>> initParameters(String bamenId) {
        // Same fixed 1 and 4 literals as goodsBuy, after the bamenId.
        return apiService.initParameters(bamenId, 1, 4);
    }

    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(Context context, int productId, int platformId) {
        // The three statistics calls take productId and platformId from the caller instead of the
        // fixed 1 and 4 used elsewhere.
        return apiService.alreadyPurchasedStatistics(CheckVersionUtil.getTjId(context), productId, platformId);
    }

    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(Context context, int productId, int platformId) {
        return apiService.alreadySoldStatistics(CheckVersionUtil.getTjId(context), productId, platformId);
    }

    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(Context context, int productId, int platformId) {
        return apiService.recordStatistics(CheckVersionUtil.getTjId(context), productId, platformId);
    }


    public Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String url, Map<String, Object> map) {
        // url is passed to the service along with the map, so the caller decides which listing
        // path is requested.
        return apiService.getTransactionList(url,map);
    }

    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String,Object> map) {
        return apiService.getReturningBeans(map);
    }

    public Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(Map<String, Object> map) {
        return apiService.getUserTreasureUnReadCount(map);
    }

    public Flowable<AtMessage> requestRating(Map<String, Object> map) {
        return apiService.requestRating(map);
    }

    public Flowable<DataObject> send2Mobile(Map<String, Object> map) {
        return apiService.send2Mobile(map);
    }

    public Flowable<DataObject> checkIdentifyingCode(String phone,String code) {
        return apiService.checkIdentifyingCode(phone, code);
    }

    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String url, Map<String, Object> map) {
        return apiService.getShopDetails(url, map);
    }

    public Flowable<CopyWriteBean> getCopyWrite() {
        // Takes no arguments; the key sent is BmConstants.COPYWRITE.
        return apiService.getCopyWrite(BmConstants.COPYWRITE);
    }

    public Flowable<DataObject<AccountTransactionVerifyBean>> getAccountTransactionVerifyEnableStatus(Map<String, Object> map) {
        return apiService.getAccountTransactionVerifyEnableStatus(map);
    }

    public Flowable<List<AtSearchEntity>> getFuzzySearchList() {
        // This request builds its own query: platform 1, product 4, terminal android, and a
        // statistics number read from the application-wide context, so no caller Context is
        // needed.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("terminal", AtConstants.TERMINAL);
        map.put("statisticsNo", CheckVersionUtil.getTjId(AtApplication.context));
        return apiService.getFuzzySearchList(map);
    }

    public Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> map) {
        return apiService.getRecommendState(map);
    }

    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> map) {
        return apiService.goodsStatus(map);
    }

    /**
     * 获取账号交易原因列表
     */
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        // A full URL is built from API_DOMAIN with a fixed path and query selecting the
        // ACCOUNT_TRANSACTION module, instead of relying on a path declared in the service.
        return apiService.reason(Provider.getProperty("API_DOMAIN") + "v3571/api/reason/list?systemModule=ACCOUNT_TRANSACTION");
    }

    /**
     * 获取藏宝阁详情
     */
    public Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(Map<String, Object> map) {
        return apiService.getTreasureDetail(map);
    }

    /**
     * 获取藏宝阁列表
     */
    public Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureList(Map<String, Object> map) {
        return apiService.getTreasureList(map);
    }


    /**
     * 获取藏宝阁记录
     */
    public Flowable<AtDataObject<List<TreasureRecordBean>>> getTreasureRecord(Map<String, Object> map) {
        return apiService.getTreasureRecord(map);
    }

    /**
     * 准备购买藏宝阁账号
     */
    public Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(Map<String, Object> map) {
        return apiService.readyToBuyTreasure(map);
    }

    /**
     * 购买藏宝阁账号的订单提交支付
     */
    public Flowable<AtDataObject<String>> buyTreasure(Map<String, Object> map) {
        return apiService.buyTreasure(map);
    }
    /**
     * 获取 OSS 上传信息
     */
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String userId, String systemModule) {
        // systemModule and userId are joined into the query string exactly as given, with no
        // encoding step here.
        return apiService.getUploadInfo(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=" + systemModule + "&userId=" + userId);
    }
    public Flowable<AtDataObject> childCheckSurpport(String childUserId) {
        // A new map is built on every call, so the fixed fields cannot be overridden by the
        // caller; only childUserId varies, and the statistics number comes from the application
        // context.
        Map <String ,Object>map=new HashMap <>();
        map.put("platformId",1);
        map.put("productId",4);
        map.put("childUserId",childUserId);
        map.put("statisticsNo", CheckVersionUtil.getTjId(AtApplication.context));
        map.put("terminal",AtConstants.TERMINAL);
        return apiService.childCheckSurpport(map);
    }
    public Flowable<AtDataObject> gameBindChild(String childUserId,String statisticsNo) {
        Map <String ,Object>map=new HashMap <>();
        map.put("platformId",1);
        map.put("productId",4);
        map.put("statisticsNo", statisticsNo);
        map.put("terminal",AtConstants.TERMINAL);
        map.put("childUserId",childUserId);
        // Token choice: a non-empty AtConstants.ACCESSTOKEN wins; otherwise the cached system
        // user's token is used, and a null cached token becomes "". For example, ACCESSTOKEN null
        // and cache token "abc" sends "abc"; both missing sends "".
        String token = "";
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            token=SystemUserCache.getSystemUserCache().token;
            if (token==null){
                token="";
            }
        }else {
            token=AtConstants.ACCESSTOKEN;
        }
        map.put("token",token);
        // The URL is built from BAMEN_USER_DOMAIN, so this request goes to the user service host,
        // not the API_DOMAIN base URL.
        return apiService.gameBindChild(Provider.getProperty("BAMEN_USER_DOMAIN") + "v1/api/user/child-user/setCurrentChildForGame", map);
    }

    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> map) {
        // Also targets the user service host, with the caller's map sent unchanged.
        return apiService.selectTrumpet(Provider.getProperty("BAMEN_USER_DOMAIN") + "v1/api/user/child-user/listByGame", map);
    }
    public Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int id,String statisticsNo) {
        // Builds a detail query from platform 1, product 4, the given statistics number and id,
        // with no terminal field.
        Map <String ,Object>map=new HashMap <>();
        map.put("platformId",1);
        map.put("productId",4);
        map.put("statisticsNo",statisticsNo);
        map.put("id",id);
        // Reuses the in-audit detail endpoint, so the result has the same TransactionDetailsBean
        // shape that inAuditDetails returns.
        return apiService.inAuditDetails(map);
    }

    /**
     * 是否允许交易信息增加验证码
     */
    public Flowable<DataObject> enableAccountTransactionVerify( Map<String,Object> map){
        // The map is forwarded unchanged to the service, so callers must supply every field the
        // endpoint needs.
        return apiService.enableAccountTransactionVerify(map);
    }
}
