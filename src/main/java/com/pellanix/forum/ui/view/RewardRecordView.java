package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;

/**
 * Screen contract for the reward record: loading, error, empty and failure messages, and the
 * loaded records.
 */
public interface RewardRecordView {
    void hideLoading();
    void showError(String msg);
    void showLoading(String title);
    void showRewardRecordEmpty(String msg);
    void showRewardRecordFaile(String s);
    void showRewardRecordInfos(RewardRecordBean info);
}
