/*
 * Handles the newcomer welfare flow by forwarding each request map unchanged to the shared
 * BmTaskCenterModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;

import io.reactivex.Flowable;

import java.util.Map;

public class NewerWelfareModel implements NewerWelfareContract.Model {

    /**
     * 领取新人福利
     */
    @Override
    public Flowable<DataObject> receiveWelfare(Map<String, Object> paramMap) {
        // Returns a raw DataObject with no typed payload, unlike rewardInfo, whose result carries
        // BmNewUserWelfare.
        return BmTaskCenterModule.getInstance().receiveWelfare(paramMap);
    }

    /**
     * 礼包信息
     */
    @Override
    public Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> paramMap) {
        return BmTaskCenterModule.getInstance().rewardInfo(paramMap);
    }

}
