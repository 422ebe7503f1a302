/*
 * Requests reward data for a share or comment and reports it to the contract view: the reward for
 * a comment, reward details, and the outcome of giving a reward. Every request is a Retrofit call
 * started with enqueue on the model created in the constructor. Results carry a reqResult flag set
 * by the presenter, so the view checks that flag rather than testing for null, and failures
 * produce a fresh bean built with false.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;
import com.torvenix.pellanix.mvp.model.BmShareRewardModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmShareRewardPresenter extends BasePresenter implements BmShareRewardContract.Presenter {

    private BmShareRewardContract.View mView;
    private BmShareRewardContract.Model mModel;

    public BmShareRewardPresenter(BmShareRewardContract.View view) {
        this.mView = view;
        mModel = new BmShareRewardModel();
    }

    @Override
    public void getRewardComment(Map<String, Object> map) {
        // The view always gets an ARewardBean, flagged true only when the body exists and its
        // status is 1.
        mModel.getRewardComment(map).enqueue(new Callback<DataObject<ARewardBean>>() {
            @Override
            public void onResponse(Call<DataObject<ARewardBean>> call, Response<DataObject<ARewardBean>> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    DataObject<ARewardBean> body = response.body();
                    ARewardBean mBean = body.getContent();
                    // The content from a status-1 body is marked successful and passed on; this
                    // dereference assumes the server includes content whenever the status is 1.
                    mBean.setReqResult(true);
                    mView.rewardComment(mBean);
                } else{
                    // Bad responses and network failures (below) both produce a new bean flagged
                    // false.
                    ARewardBean mBean = new ARewardBean(false);
                    mView.rewardComment(mBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ARewardBean>> call, Throwable t) {
                ARewardBean mBean = new ARewardBean(false);
                mView.rewardComment(mBean);
            }
        });
    }

    @Override
    public void getRewardInfo(Map<String, Object> map) {
        // Same pattern as getRewardComment: flagged content on success, a fresh false-flagged bean
        // otherwise.
        mModel.getRewardInfo(map).enqueue(new Callback<DataObject<RewardInformationBean>>() {
            @Override
            public void onResponse(Call<DataObject<RewardInformationBean>> call, Response<DataObject<RewardInformationBean>> response) {

                if (response.body() != null && response.body().getStatus() == 1) {
                    RewardInformationBean information = response.body().getContent();
                    information.setReqResult(true);
                    mView.rewardInfo(information);
                } else {
                    RewardInformationBean information = new RewardInformationBean(false);
                    mView.rewardInfo(information);
                }
            }

            @Override
            public void onFailure(Call<DataObject<RewardInformationBean>> call, Throwable t) {
                RewardInformationBean information = new RewardInformationBean(false);
                mView.rewardInfo(information);
            }

        });
    }

    @Override
    public void userReward(Map<String, Object> map) {
        // Unlike the other two methods, the server's own object is forwarded on both success and
        // failure status, so the view can still read its fields when the flag is false.
        mModel.userReward(map).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                CommonSuccessBean dataObject = response.body();

                // A missing body or a null view ends the handler with no callback; only onFailure
                // builds a new bean.
                if (dataObject != null&&mView!=null) {
                    if (dataObject.getStatus() == 1){
                        dataObject.setReqResult(true);
                        mView.userReward(dataObject);
                    }else {
                        // The flag is set explicitly for any status other than 1, so it is never
                        // left at whatever the parsed object held.
                        dataObject.setReqResult(false);
                        mView.userReward(dataObject);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                // Network failure yields a new bean flagged false; this path calls the view
                // without a null check.
                CommonSuccessBean information = new CommonSuccessBean(false);
                mView.userReward(information);
            }
        });
    }

}
