/*
 * Routes the share-reward presenter's reward lookups and reward claims to the task center module
 * singleton, passing each parameter map through unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;

import java.util.Map;

import retrofit2.Call;

public class BmShareRewardModel implements BmShareRewardContract.Model {
    /**
     * All three methods return retrofit Calls, so a request goes out only once the caller executes
     * or enqueues it.
     */
    @Override
    public Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getRewardInfo(map);
    }

    @Override
    public Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getRewardComment(map);
    }

    /**
     * Claiming a reward yields a bare success bean, not one wrapped in DataObject like the two
     * lookups.
     */
    @Override
    public Call<CommonSuccessBean> userReward(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().userReward(map);
    }
}
