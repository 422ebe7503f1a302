/*
 * Declares the calls under the api/ path for Retrofit, which builds the implementation at run
 * time: each method's annotations give the HTTP verb and a path relative to the base URL, and its
 * parameters become form fields, query values or the whole URL. Call results run only when
 * executed or enqueued, while Flowable results send their request on subscription, which needs an
 * RxJava 2 call adapter on the Retrofit instance.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import io.reactivex.Flowable;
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
 * Retrofit service behind BamenApiModule: one method a call of the module, paths under "api/".
 */
public interface BamenApiService {

    @FormUrlEncoded
    @POST("api/get-download-report")
    Call<DownloadReportEntity> getDownloadReport(@FieldMap Map<String,Object> params);

    @GET("api/new-year")
    Call<NewYearBean> newYear();

    @GET("api/get-activity")
    Call<DataObject<ActivityInfo.ContentBean>> getActivity(@Query("activityId") int activityId);

    @GET("api/gm-login-param")
    Call<DataObject<GmGameBean>> gmLoginParam(@Query("gmAreaId") long gmAreaId, @Query("appId") long appId);

    @GET
    Call<UploadInfo> getUploadInfo(@Url String urlStr);

    @FormUrlEncoded
    @POST("api/manage")
    Flowable<DataObject<PageSwitchBean>> manage(@FieldMap Map<String, Object> map);

    /**
     * Same path as the parameterless myMine below, but a POST with a form body; the two overloads
     * differ in verb and in result type.
     */
    @FormUrlEncoded
    @POST("api/my-mine")
    Call<DataObject<SwitchMineBean>> myMine(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/recharge-succeed")
    Flowable<DataObject<BmRechargeBean>> rechargeSucceed(@FieldMap Map<String, Object> function);

    @GET("api/statistics")
    Call<DataObject> statistics();

    @GET("api/my-mine")
    Flowable<DataObject<PageSwitchBean>> myMine();
}

