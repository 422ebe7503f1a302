/*
 * Declares the four earnings endpoints as Retrofit calls. Each returns an Observable that sends
 * its POST only when subscribed, and the expenses and income lists share the RewardData answer
 * type.
 */
package com.torvenix.forum.user.earnings.serviceapi;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager); parameters go as a JSON body.
 */
public interface IEarningsService {

    /**
     * The rows are nested under data.list in VideoEarningsEntity.
     */
    @POST("forum/getVideoEarningsList")
    Observable<VideoEarningsEntity> getVideoEarningsList(@Body Map<String, String> params);

    /**
     * Answers with the same type as getIncomeList below.
     */
    @POST("forum/getExpensesList")
    Observable<RewardData> getExpensesList(@Body Map<String, String> params);

    @POST("forum/getIncomeList")
    Observable<RewardData> getIncomeList(@Body Map<String, String> params);

    /**
     * Answers with one data object rather than a list.
     */
    @POST("forum/getEarningsAmount")
    Observable<EarningsData> getEarningsAmount(@Body Map<String, String> params);
}
