/*
 * Fetches the user's share reward records as a Retrofit Call from the shared BmTaskCenterModule
 * instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Model of RewardRecord: the requests go to BmTaskCenterModule.
 */
public class RewardRecordModel implements RewardRecordContract.Model {

    /**
     * The Call holds a list of ShareRewardBean and sends nothing until the caller executes or
     * enqueues it.
     */
    @Override
    public Call<DataObject<List<ShareRewardBean>>> listRewardRecord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().listRewardRecord(params);
    }
}
