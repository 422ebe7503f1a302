/*
 * Fetches one page of reward records for a user and topic and reports loading, results, an empty
 * page or failure to a RewardRecordView. getRewardRecordInfos shows loading and sends the request,
 * and its callback decides what the view shows. detach clears the view, so a callback that arrives
 * later does nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RewardRecordView;

public class RewardRecordPresenter implements Presenter {

    private RewardRecordView mRewardRecordView;
    private Context context;

    public RewardRecordPresenter(Context context, RewardRecordView rewardRecordView) {
        this.context = context;
        this.mRewardRecordView = rewardRecordView;

    }


    @Override
    public void initialized() {

    }


    /**
     * Clears the view so that callbacks still in flight return early instead of calling it.
     */
    public void detach() {
        mRewardRecordView = null;
    }

    public void getRewardRecordInfos(String uid, String tid, String rewardType, int page_start, int pagesize) {
        // No request is sent once the presenter has been detached.
        if (mRewardRecordView == null)
            return;
        mRewardRecordView.showLoading("");
        BamenForumService.getRewardRecord(uid, tid, rewardType, page_start, pagesize, context, new RequestCallback<RewardRecordBean>() {
            @Override
            public void onFailure(String msg) {
                if (mRewardRecordView == null) {
                    return;
                }
                mRewardRecordView.showRewardRecordFaile(msg);
                mRewardRecordView.hideLoading();
            }

            @Override
            public void onSuccess(RewardRecordBean rewardRecordBean) {
                if (mRewardRecordView == null) {
                    return;
                }
                // Only state "1" with non-null data counts as a result; any other state goes to
                // the empty branch, not to an error.
                if (rewardRecordBean != null && rewardRecordBean.state.equals("1") && rewardRecordBean.data != null) {
                    mRewardRecordView.showRewardRecordInfos(rewardRecordBean);
                    mRewardRecordView.hideLoading();
                } else {
                    // page_start picks the message: 0 means the first page came back empty, and
                    // any other offset means paging ran past the last record.
                    mRewardRecordView.showRewardRecordEmpty(page_start == 0 ? "打赏记录数据为空" : "没有更多啦");
                    mRewardRecordView.hideLoading();
                }
            }
        });
    }

}
