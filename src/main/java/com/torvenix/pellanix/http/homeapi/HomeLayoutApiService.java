/*
 * Declares the home screen's HTTP endpoints as a Retrofit interface, so Retrofit can generate the
 * implementation. The annotations on each method set the HTTP verb and path and say where each
 * argument goes: the path, the query string or a form body. Every method returns an RxJava stream
 * of the decoded response.
 */
package com.torvenix.pellanix.http.homeapi;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.data.model.appinfo.BmAppDetailInfo;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service behind HomeLayoutApiModule: one method a call of the module, paths under "home/".
 */
public interface HomeLayoutApiService {

    @GET("home/adv-open")
    Flowable<DataObject<AdvContentData>> advOpen();

    @FormUrlEncoded
    @POST("home/all-topic/{channel}")
    Flowable<DataObject<TopicEntity>> allTopic(@Path("channel") String channel, @FieldMap Map<String, Object> params);

    /**
     * Both arguments go into the query string, so flagId "a" with userId 7 requests
     * home/get-app-detail?flagId=a&userId=7.
     */
    @GET("home/get-app-detail")
    Flowable<DataObject<BmAppDetailInfo>> getAppDetail(@Query("flagId") String flagId, @Query("userId") long userId);

    @GET("home/get-exit-dialog")
    Flowable<DataObject<AdvContentData>> getExitDialog();

    /**
     * Uses the same form-and-path pattern as allTopic, but the response decodes straight into
     * DataNewObject rather than a DataObject wrapper.
     */
    @FormUrlEncoded
    @POST("home/get-home-tab-page-data/{channel}")
    Flowable<DataNewObject> getHomeTabPageData(@Path("channel") String channel, @FieldMap Map<String,Object> params);

    /**
     * Unlike its neighbours, this returns an Observable and sends channel as a query parameter
     * rather than a path segment.
     */
    @GET("home/get-tab-indicator-list")
    Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(@Query("channel") String channel);
}

