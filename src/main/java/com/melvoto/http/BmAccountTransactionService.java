/*
 * Declares the Retrofit endpoints for account trading: browsing, buying and delisting goods, price
 * changes, sale and recycle applications, treasure draws, payment channels and orders, game lists,
 * and SMS verification codes. Retrofit builds the implementation, and each HTTP call is issued
 * only when its returned Flowable or Observable is subscribed. Relative paths resolve against the
 * base URL of the Retrofit instance that creates the service, while @Url methods go to whatever
 * address the caller passes. The interface holds no state, so any ordering between calls is left
 * to callers.
 */
package com.melvoto.http;

import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BmAccountTransactionService {

    /**
     * 将中断的交易申请重新提交交易
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    Flowable<AtDataObject> restartTransaction(@FieldMap Map<String, Object> params);

    /**
     * 已购买（查询消息）
     */
    @GET("api/account-trans/v1/orders/my-purchased")
    Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 已购买 详情
     */
    @GET("api/account-trans/v1/orders/my-purchased/details")
    Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(@QueryMap Map<String, Object> params);

    /**
     * 查询已购买总数
     */
    @GET("api/account-trans/v1/orders/my-purchased/total")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(@Query("statisticsNo") String statisticsNo, @Query("platformId") int platformId, @Query("productId") int productId);

    /**
     * 已售出（查询消息）
     */
    @GET("api/account-trans/v1/orders/my-sold")
    Flowable<AtDataObject<List<InAuditBean>>> alreadySold(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 已售出 详情
     */
    @GET("api/account-trans/v1/orders/my-sold/details")
    Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(@QueryMap Map<String, Object> params);

    /**
     * 查询已售出总数
     */
    @GET("api/account-trans/v1/orders/my-sold/total")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(@Query("statisticsNo") String statisticsNo, @Query("platformId") int platformId, @Query("productId") int productId);

    /**
     * 改价
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    Flowable<AtDataObject> modifyPrice(@FieldMap Map<String, Object> params);

    /**
     * 派发BMD
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/account-trans/grant-bmd")
    Flowable<AtDataObject> grantBmd(@FieldMap Map<String, Object> params);

    /**
     * 评分
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/star")
    Flowable<AtMessage> requestRating(@FieldMap Map<String, Object> params);

    /**
     * 我的商品查询商品状态
     */
    @GET("api/account-trans/v1/goods/goods-status")
    Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(@QueryMap Map<String, Object> params);

    /**
     * 申请交易
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    Flowable<AtDataObject<ApplyBean>> applyTransaction(@FieldMap Map<String, Object> params);

    /**
     * C端查询游戏模糊集合
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    Flowable<List<AtSearchEntity>> getFuzzySearchList(@QueryMap Map<String, Object> params);

    /**
     * 获取支付渠道列表
     *
     * @param params
     * @return
     */
    @GET("taurus/api/paychannel/list")
    Flowable<JokePayChannelBean> getChannel(@QueryMap Map<String, String> params);

    /**
     * sdk获取支付二维码或下单信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    Flowable<AtSdkPayOrderBean> bmbpayV2(@FieldMap Map<String, String> params);

    /**
     * 查询支付结果
     *
     * @param orderNo
     * @return
     */
    @GET("taurus/api/sdk/queryOrder")
    Flowable<AtPayResultBean> queryOrder(@Query("orderNo") String orderNo);

    /**
     * 游戏模块-搜索游戏
     */
    @GET("api/app-new/v1/user-played/search")
    Flowable<AtDataObject<List<GameEntity>>> searchGame(@QueryMap Map<String, Object> params);

    /**
     * 游戏模块-我的游戏列表
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    Flowable<AtDataObject<List<GameEntity>>> myGameList(@FieldMap Map<String, Object> params);


    /**
     * 购买夺宝
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    Flowable<AtDataObject<String>> buyTreasure(@FieldMap Map<String, Object> params);

    /**
     * 查询小号列表
     */
    @GET
    Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * 获取商品广场列表
     *
     * @param params
     * @param path
     * @return
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(@Path("path") String path, @FieldMap Map<String, Object> params);

    /**
     * 商品详情
     *
     * @param params
     * @param path
     * @return
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    Flowable<AtDataObject<CommodityBean>> getShopDetails(@Path("path") String path, @QueryMap Map<String, Object> params);

    /**
     * 商品下架
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    Flowable<AtDataObject> pullOffShelves(@FieldMap Map<String, Object> params);

    /**
     * 发送验证码到手机
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Flowable<DataObject> send2Mobile(@FieldMap Map<String, Object> params);

    /**
     * Checks a verification code for a mobile number; both values travel in the URL query string
     * of a GET, not in a form body, and a null argument is dropped from the URL. The result is the
     * untyped DataObject, with no payload type declared.
     */
    @GET("api/public/v1/verifyCode/check")
    Flowable<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * 通知权益平台是否支持子账号
     *
     * @param params
     * @return
     */
    @GET("api/account-trans/v1/child-user/check-surpport")
    Flowable<AtDataObject> childCheckSurpport(@QueryMap Map<String, Object> params);

    /**
     * 查询子账号服务名称
     *
     * @param params
     * @return
     */
    @GET("api/taurus/v1/consume/service-name")
    Flowable<AtDataObject<ServiceNameBean>> childServiceName(@QueryMap Map<String, Object> params);

    /**
     * 通知权益平台绑定子用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Flowable<AtDataObject> gameBindChild(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取我的商品（交易中）列表
     *
     * @param params
     * @param statisticsNo
     * @return
     */
    @GET("api/account-trans/v1/goods-info/my-goods")
    Flowable<AtDataObject<List<InAuditBean>>> inSale(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 获取审核中的商品列表
     */
    @GET("api/account-trans/v1/goods-application/records/user")
    Flowable<AtDataObject<List<InAuditBean>>> inAudit(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);


    /**
     * 查询审核详情
     */
    @GET("api/account-trans/v1/goods-application/records/user/details")
    Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(@QueryMap Map<String, Object> params);

    /**
     * 获取已关闭的商品列表
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    Flowable<AtDataObject<List<InAuditBean>>> closed(@QueryMap Map<String, Object> params);


    /**
     * 查询已关闭的商品详情
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(@QueryMap Map<String, Object> params);

    /**
     * 查询我的商品详情
     */
    @GET("api/account-trans/v1/goods-info/my-goods/details")
    Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(@QueryMap Map<String, Object> params);

    /**
     * 获取文案配置信息
     *
     * @param url
     * @return
     */
    @GET
    Flowable<CopyWriteBean> getCopyWrite(@Url String url);

    /**
     * 获取上传信息
     *
     * @param url
     * @return
     */
    @GET
    Flowable<AtDataObject<UploadInfo>> getUploadInfo(@Url String url);

    /**
     * 评估游戏取价
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    Flowable<AtDataObject<AccountValueBean>> assessValue(@FieldMap Map<String, Object> params);

    /**
     * 回收申请提交
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    Flowable<AtDataObject> applicationForRecycling(@FieldMap Map<String, Object> params);

    /**
     * 查询用户回收记录
     */
    @GET("api/account-trans/v1/recycle-records/user")
    Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 查询用户回收记录总数
     */
    @GET("api/account-trans/v1/recycle-records/total/user")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(@Query("statisticsNo") String statisticsNo, @Query("platformId") int platformId, @Query("productId") int productId);

    /**
     * Loads a page of ReportShareBean records from an address the caller builds. No other
     * parameters are declared, so the host, path and any query string all come from url, and a
     * relative url resolves against the Retrofit base URL.
     */
    @GET
    Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason(@Url String url);

    /**
     * 购买商品
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    Flowable<AtDataObject<ApplyBean>> goodsBuy(@Field("platformId") int platformId, @Field("productId") int productId,
                                               @Field("statisticsNo") String statisticsNo, @Field("terminal") String terminal, @Field("id") String id);

    /**
     * 查询用户交易认证开启状态
     */
    @GET("api/account-trans/v1/user-verification/get-recycle-switch")
    Flowable<DataObject<AccountTransactionVerifyBean>> getAccountTransactionVerifyEnableStatus(@QueryMap Map<String, Object> params);

    /**
     * 修改用户交易认证
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    Flowable<DataObject> enableAccountTransactionVerify(@FieldMap Map<String, Object> params);

    /**
     * 查询用户扩展信息（八门币账户）
     */
    @GET("taurus/api/user/getUserExtend")
    Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAcoount();

    /**
     * 商品推荐状态查询(给推荐置顶提供状态)
     */
    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(@QueryMap Map<String, Object> params);

    /**
     * 初始化参数
     */
    @GET("api/account-trans/v1/initialize/parameters")
    Flowable<AtDataObject<InitParametersBean>> initParameters(@Query("statisticsNo") String statisticsNo,
                                                              @Query("platformId") int platformId,
                                                              @Query("productId") int productId);

    /**
     * 预期价格
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/expected-price")
    Flowable<AtDataObject> expectedPrice(@FieldMap Map<String, Object> params);

    /**
     * 取消降价提醒
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    Observable<AtDataObject> cancelPriceRemind(@FieldMap Map<String, Object> params);

    /**
     * 取消已提交的交易申请
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    Flowable<AtDataObject> cancelSale(@FieldMap Map<String, Object> params);

    /**
     * 查询我的夺宝记录
     */
    @GET("api/account-trans/v1/treasure/my-list")
    Flowable<AtDataObject<List<TreasureRecordBean>>> getTreasureRecord(@QueryMap Map<String, Object> params);

    /**
     * 查询可抢夺宝列表
     */
    @GET("api/account-trans/v1/treasure/list")
    Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureList(@QueryMap Map<String, Object> params);

    /**
     * 夺宝详情
     */
    @GET("api/account-trans/v1/treasure/details")
    Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询夺宝未读数量
     */
    @GET("api/account-trans/v1/treasure/list-un-read")
    Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(@QueryMap Map<String, Object> params);

    /**
     * 准备购买夺宝
     */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(@QueryMap Map<String, Object> params);

    /**
     * 申请回收返豆是否开启
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    Observable<DataObject<CommonSingleConfig>> getReturningBeans(@QueryMap Map<String, Object> params);
}
