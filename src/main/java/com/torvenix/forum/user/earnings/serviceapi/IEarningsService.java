package com.torvenix.forum.user.earnings.serviceapi;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface IEarningsService {

    @GET("forum/getVideoEarningsList")
    Observable<VideoEarningsEntity> getVideoEarningsList(@QueryMap Map<String, String> params);

    @GET("forum/getExpensesList")
    Observable<RewardData> getExpensesList(@QueryMap Map<String, String> params);

    @GET("forum/getIncomeList")
    Observable<RewardData> getIncomeList(@QueryMap Map<String, String> params);

    @GET("forum/getEarningsAmount")
    Observable<EarningsData> getEarningsAmount(@QueryMap Map<String, String> params);
}
