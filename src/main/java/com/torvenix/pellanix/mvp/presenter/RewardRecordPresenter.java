/*
 * Loads the user's reward records through RewardRecordModel with a Retrofit callback and hands
 * them to the view as a List of ShareRewardBean, or null when no list is available.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import com.torvenix.pellanix.mvp.model.RewardRecordModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardRecordPresenter extends BasePresenter implements RewardRecordContract.Presenter {

    private RewardRecordContract.View mView;
    private RewardRecordContract.Model mModel;

    public RewardRecordPresenter(RewardRecordContract.View view) {
        mView = view;
        mModel = new RewardRecordModel();
    }

    @Override
    public void listRewardRecord(Map<String, Object> reqMap) {
        mModel.listRewardRecord(reqMap).enqueue(new Callback<DataObject<List<ShareRewardBean>>>() {
            @Override
            public void onFailure(Call<DataObject<List<ShareRewardBean>>> call, Throwable t) {
                mView.rewardRecord(null);
            }

            @Override
            public void onResponse(Call<DataObject<List<ShareRewardBean>>> call, Response<DataObject<List<ShareRewardBean>>> response) {
                // Only a body with status 1 yields a list, which is itself null if the content is.
                // A network failure, a missing body or any other status all give the view null, so
                // null alone cannot tell these cases apart.
                if (response.body() != null && response.body().getStatus() == 1) {
                    List<ShareRewardBean> rewardList = response.body().getContent();
                    mView.rewardRecord(rewardList);
                } else {
                    mView.rewardRecord(null);
                }
            }
        });

    }
}
