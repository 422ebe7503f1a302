/*
 * Loads the reward details of a post and submits a reward, passing each result to a
 * RewardInfosView. detach clears the view. Each request and each callback first checks that the
 * view is still there, so nothing is sent while detached and a response that comes back after
 * detach is dropped.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RewardInfosView;
import com.xytx.alwzs.R;

public class RewardInfosPresenter implements Presenter {
   private Context context;
   private RewardInfosView mRewardInfosView;
     public RewardInfosPresenter(Context context, RewardInfosView rewardInfosView){
         this.context = context;
         this.mRewardInfosView = rewardInfosView;
     }

    @Override
    public void initialized() {

    }

    public void detach() {
       // After this, getRewardInfos and giveBamenDou send nothing, and pending callbacks skip the
       // view.
       mRewardInfosView = null;
    }

    public void  getRewardInfos(String postId,String userId){
         if (mRewardInfosView!=null){
             mRewardInfosView.showLoading("");
             BamenForumService.getRewardInfos(postId, userId, context, new RequestCallback<RewardBean>() {
                 @Override
                 public void onFailure(String msg) {
                     if (mRewardInfosView!=null){
                         mRewardInfosView.showRewardInfosFail(msg);
                         mRewardInfosView.hideLoading();
                     }
                 }

                 @Override
                 public void onSuccess(RewardBean data) {
                    // A result is used only when its msg is not empty. State "1" with data present
                    // shows the rewards, and any other case shows the empty state with the server
                    // message.
                    if (mRewardInfosView!=null && data!=null && !TextUtils.isEmpty(data.msg)){
                        if (data.state.equals("1") && data.data!=null){
                            mRewardInfosView.showRewardInfos(data);
                            mRewardInfosView.hideLoading();
                        }else{
                            mRewardInfosView.showRewardInfosEmpty(data.msg);
                            mRewardInfosView.hideLoading();
                        }
                    }

                 }
             });
         }
    }

    /**
     * Loading is shown only while a view is attached.
     */
    public void giveBamenDou(String postId,String userId, String yliderUserId,String rewardBambooBean, String msg){
        if (mRewardInfosView!=null){
            mRewardInfosView.showLoading("");
            BamenForumService.giveBamenDou(postId, userId, yliderUserId, rewardBambooBean ,msg, context, new RequestCallback<Rewardinfo>() {
                @Override
                public void onFailure(String msg) {
                    if (mRewardInfosView!=null){
                        mRewardInfosView.showGiveRewardFail(msg);
                        mRewardInfosView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(Rewardinfo data) {
                    if (mRewardInfosView!=null){
                        if (data!=null){
                            // State "1" reports success. "20501001" and "20501002" each go to
                            // their own phone-number handler. "0" and every other state show the
                            // empty state with the server message.
                            if (data.state.equals("1")){
                                mRewardInfosView.showGiveRewardSuccess(data);
                            }else if(data.state.equals("20501001")){
                                //20501001 执行打赏：：钱包未绑定手机
                                mRewardInfosView.showRewardPhoneNumbEmpty(data.msg);
                            }else if(data.state.equals("20501002")){
                                mRewardInfosView.showRewardedPhoneNumbEmpty(data.msg);
                            }else if(data.state.equals("0")){
                                mRewardInfosView.showGiveRewardEmpty(data.msg);
                            }else{
                                mRewardInfosView.showGiveRewardEmpty(data.msg);
                            }
                        }else{
                            // A null result shows a text from the string resources instead of a
                            // server message.
                            mRewardInfosView.showGiveRewardEmpty(context.getString(R.string.dz_reward_data_empty));
                        }
                        // Loading is hidden after every success branch.
                        mRewardInfosView.hideLoading();
                    }

                }
            });
        }
    }
}
