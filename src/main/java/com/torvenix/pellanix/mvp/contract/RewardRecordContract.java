package com.torvenix.pellanix.mvp.contract;

import retrofit2.Call;
import com.pellanix.basecommonlib.entity.DataObject;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import java.util.List;
import java.util.Map;

/**
 * Contract of RewardRecord: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RewardRecordContract {

    interface Model {

        Call<DataObject<List<ShareRewardBean>>> listRewardRecord(Map<String, Object> params);
    }

    interface View {

        void rewardRecord(List<ShareRewardBean> shareRewardBeans);

    }

    interface Presenter {

        void listRewardRecord(Map<String, Object> reqMap);

    }
}
