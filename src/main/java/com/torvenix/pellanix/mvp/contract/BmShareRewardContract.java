/*
 * Handles share rewards. The Model reads reward comments and reward info and posts a user reward;
 * every request is a retrofit2 Call over a parameter map. The View gets each payload through
 * callbacks named without the get prefix.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmShareReward: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmShareRewardContract {

    interface Model {

        Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> map);

        Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> map);

        /**
         * The reward post returns CommonSuccessBean directly, not wrapped in a DataObject like the
         * two reads.
         */
        Call<CommonSuccessBean> userReward(Map<String, Object> map);

    }

    interface View {

        void rewardComment(ARewardBean aRewardBean);

        void rewardInfo(RewardInformationBean rewardInformationBean);

        void userReward(CommonSuccessBean commonSuccessBean);

    }

    interface Presenter {

        void getRewardComment(Map<String, Object> map);

        void getRewardInfo(Map<String, Object> map);

        void userReward(Map<String, Object> map);

    }
}
