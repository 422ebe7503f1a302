/*
 * Declares the cashflow/ endpoints for Retrofit. Most send form-encoded POST bodies built from the
 * map passed in, where Retrofit writes every entry as key=value and rejects a null key or value
 * with an IllegalArgumentException; the GET calls carry at most one query value, appId or orderId.
 * Paged lists come back as ModelPageInfo inside DataObject, while getChannel, getPayChannelSwitch,
 * bmbpayV2 and queryOrder return their beans without that wrapper. Call results run on execute or
 * enqueue; Flowable results send the request when subscribed, so each new subscriber repeats it.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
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
import io.reactivex.Flowable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service behind BamenCashFlowModule: one method a call of the module, paths under "cashflow/".
 */
public interface BamenCashFlowService {

    @FormUrlEncoded
    @POST("cashflow/voucher-details")
    Call<DataObject<CashCouponDetailsBean>> voucherDetails(@FieldMap Map<String, String> function);

    /**
     * The full generic type reaches the converter, so each ModelPageInfo content element is built
     * as a UseRecordsBean rather than a bare map.
     */
    @FormUrlEncoded
    @POST("cashflow/userecords")
    Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(@FieldMap Map<String, String> function);

    /**
     * Values of the Object map are sent through their toString(), so an Integer 3 goes out as the
     * field value "3".
     */
    @FormUrlEncoded
    @POST("cashflow/red-card")
    Call<DataObject<RedCardBean>> redCard(@FieldMap Map<String, Object> function);

    /**
     * Takes a HashMap rather than a Map, so callers must hand a HashMap; the answer is parsed
     * straight into JokePayChannelBean.
     */
    @FormUrlEncoded
    @POST("cashflow/get-channel")
    Flowable<JokePayChannelBean> getChannel(@FieldMap HashMap<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/get-pay-channel-switch")
    Flowable<PayAisleInfoBean> getPayChannelSwitch(@FieldMap HashMap<String, String> function);

    /**
     * Plain GET with no parameters; getUserExtendMore below hits a separate path but is parsed
     * into the same BamenPeas type.
     */
    @GET("cashflow/get-user-extend")
    Flowable<DataObject<BamenPeas>> getUserExtend();

    @GET("cashflow/get-user-extend-more")
    Flowable<DataObject<BamenPeas>> getUserExtendMore();

    @FormUrlEncoded
    @POST("cashflow/bill-list")
    Call<DataObject<ModelPageInfo<BillBean>>> billList(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/bmb-card-list")
    Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/bmcarddetails")
    Call<DataObject<BmCardBean>> bmcarddetails(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/channel-switch")
    Call<DataObject<List<ChannelBean>>> channelSwitch(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/bmbpay-v2")
    Flowable<SdkPayOrderBean> bmbpayV2(@FieldMap HashMap<String, String> bmbpay);

    /**
     * orderId travels in the query string, and a null orderId drops the parameter rather than
     * sending an empty one; the reply is a PayResultBean with no DataObject wrapper.
     */
    @GET("cashflow/query-order")
    Flowable<PayResultBean> queryOrder(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("cashflow/flowing-list")
    Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/voucher-list")
    Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/all-privilege")
    Call<DataObject<VipPricilegeBean>> allPrivilege(@FieldMap Map<String, String> function);

    @FormUrlEncoded
    @POST("cashflow/order-no")
    Call<DataObject<OrderBean>> orderNo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cashflow/card-voucher")
    Call<DataObject<CardWrapBean>> cardVoucher(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cashflow/receive-vouchers")
    Flowable<DataObject> receiveVouchers(@FieldMap Map<String, Object> params);

    /**
     * exclusiveList and exclusiveListNotLogin take the same appId query and answer the same
     * GameVouchersBean shape; the caller picks the path. A long 42 goes out as appId=42.
     */
    @GET("cashflow/exclusive-list")
    Flowable<DataObject<GameVouchersBean>> exclusiveList(@Query("appId") long params);

    @GET("cashflow/exclusive-list-not-login")
    Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(@Query("appId") long params);

    @GET("cashflow/receive-whole")
    Flowable<DataObject> receiveWhole(@Query("appId") long params);

    /**
     * Like receiveVouchers and receiveWhole, the result is a DataObject with no type argument, so
     * no payload bean is named for the caller.
     */
    @FormUrlEncoded
    @POST("cashflow/merge-card")
    Flowable<DataObject> mergeCard(@FieldMap Map<String,Object> params);
}

