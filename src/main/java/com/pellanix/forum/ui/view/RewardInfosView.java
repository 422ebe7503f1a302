package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;

/**
 * Screen contract for rewards. Reward info and the give-reward result each have empty and failure
 * messages. It also has two separate phone-number empty messages, plus loading and error.
 */
public interface RewardInfosView {
    void hideLoading();
    void showError(String errorMsg);
    void showGiveRewardEmpty(String msg);
    void showGiveRewardFail(String msg);
    void showGiveRewardSuccess(Rewardinfo data);
    void showLoading(String msg);
    void showRewardInfos(RewardBean rewardBean);
    void showRewardInfosEmpty(String msg);
    void showRewardInfosFail(String msg);
    void showRewardPhoneNumbEmpty(String msg);
    void showRewardedPhoneNumbEmpty(String msg);
}
