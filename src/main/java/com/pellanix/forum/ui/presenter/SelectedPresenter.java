/*
 * Loads the community's featured tab list and checks whether a user may post, sending both
 * requests through BamenForumService and pushing the results to a SelectedView. Each request runs
 * only while a view is attached. The speech-state check also passes through a 500 ms throttle,
 * whose timestamp is static and therefore shared by every instance of this class.
 */
package com.pellanix.forum.ui.presenter;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.SelectedView;

/**
 * Presenter for the featured tab list and the speech-state check; request callbacks
 * re-check selectedView because detach() may run while a request is in flight.
 */
public class SelectedPresenter implements Presenter {

    private SelectedView selectedView;
    private Context context;

    public SelectedPresenter(Context context, SelectedView selectedView) {
        this.context = context;
        this.selectedView = selectedView;
    }

    @Override
    public void initialized() {

    }

    /**
     * After this, pending request callbacks do nothing.
     */
    public void detach() {
        selectedView = null;
    }


    /*** 圈子首页精选列表栏 **/
    public void getCommunityTabs() {

        // With no view attached, no loading indicator is shown and no request is sent.
        if (selectedView != null) {
            selectedView.showLoading("");

            BamenForumService.getCommunityTabs(context, new RequestCallback<CommunityBean>() {
                @Override
                public void onFailure(String msg) {
                    if (selectedView != null) {
                        selectedView.showTabInfosFail(msg);
                        selectedView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(CommunityBean communityBean) {
                    if (selectedView != null) {
                        // Only state "1" with non-null data counts as success; a null body, any
                        // other state or missing data shows the fixed empty message. Loading is
                        // hidden on every path.
                        if (communityBean != null && communityBean.state.equals("1") && communityBean.data != null) {
                            selectedView.showSelectedTabInfos(communityBean);
                            selectedView.hideLoading();
                        } else {
                            selectedView.showTabInfosEmpty("tab数据为空");
                            selectedView.hideLoading();
                        }
                    }
                }
            });
        }
    }


    /**
     * Time of the last accepted throttled call, in milliseconds; it is static, so all
     * SelectedPresenter instances share one window.
     */
    private static long ExitTime = 0L;

    /**
     * Returns true (drop the call) within 500 ms of the last accepted call. For example, after a
     * call accepted at t=1000, a call at 1300 is dropped and one at 1600 is accepted and becomes
     * the new mark. Dropped calls never move the mark.
     */
    private boolean delayReq() {
        if ((System.currentTimeMillis() - ExitTime) > 500) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }


    /*** 检测用户的发言状态 **/
    public void getUserSpeechState(String uid) {
        // A throttled call returns silently, so the view gets no callback at all.
        if (delayReq()) {
            return;
        }
        if (selectedView != null) {

            BamenForumService.getUserSpeechState(uid, context, new RequestCallback<MsgInfo>() {
                @Override
                public void onFailure(String msg) {
                    if (selectedView != null) {
                        selectedView.showError(msg);
                    }
                }

                @Override
                public void onSuccess(MsgInfo msgInfo) {
                    if (selectedView != null) {
                        selectedView.showUserSpeechState(msgInfo);
                    }
                }
            });
        }
    }

}
