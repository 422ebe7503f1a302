/*
 * Adapts the earnings contract's model to a service interface built by the shared retrofit
 * manager. Each of the four methods passes its query map unchanged to the service call of the same
 * name and returns that call's observable, so no request goes out until the presenter subscribes.
 */
package com.torvenix.forum.user.earnings.mvp.model;

import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;

import io.reactivex.Observable;

import java.util.Map;

public class EarningsModel implements EarningsContract.Model {

    /**
     * Created once per model instance when the field is initialized; all four methods reuse it.
     */
    private IEarningsService mApi = RetrofitManager.getInstance().create(IEarningsService.class);

    @Override
    public Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> mapParams) {
        return mApi.getVideoEarningsList(mapParams);
    }

    @Override
    public Observable<RewardData> getExpensesList(Map<String, String> mapParams) {
        return mApi.getExpensesList(mapParams);
    }

    @Override
    public Observable<RewardData> getIncomeList(Map<String, String> mapParams) {
        return mApi.getIncomeList(mapParams);
    }

    @Override
    public Observable<EarningsData> getEarningsAmount(Map<String, String> mapParams) {
        return mApi.getEarningsAmount(mapParams);
    }
}
