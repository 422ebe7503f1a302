/*
 * Loads the user-centre panel data for DressUpView. getUserCenter() sends the app version name
 * with its dots removed and passes the returned data to the view when state is "1".
 * detachDressUpView() clears the view reference, and each callback checks for null first, so a
 * reply arriving after detach changes nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.DressUpView;

public class DressUpPresenter implements Presenter {

    private DressUpView mDressUpView;
    private Context mContext;

    public DressUpPresenter(Context context, DressUpView dressUpView) {
        this.mContext = context;
        this.mDressUpView = dressUpView;
    }


    @Override
    public void initialized() {
    }

    /**
     * 释放view引用
     */
    public void detachDressUpView() {
        //退出时置空
        mDressUpView = null;
    }

    /**
     * 获取用户中心面板数据
     */
    public void getUserCenter() {
        // This line uses the view without a null check, so it must not be called after
        // detachDressUpView().
        mDressUpView.showLoading("");
        // The dots are stripped from the version name before sending; for example, 3.2.1 becomes
        // 321.
        BamenForumService.userCenter(CheckVersionUtil.getAppVersionName(mContext).replace(".", ""), mContext, new RequestCallback<ForumPersonal>() {
            @Override
            public void onFailure(String error) {
                if (mDressUpView != null) {
                    mDressUpView.showError("数据加载失败！！");
                    mDressUpView.hideLoading();
                }
            }

            @Override
            public void onSuccess(ForumPersonal forumPersonal) {
                if (mDressUpView != null) {
                    // state is compared as the string "1". Any other value, or a null reply, is
                    // shown as a load error.
                    if (forumPersonal != null && forumPersonal.state.equals("1")) {
                        mDressUpView.userCenter(forumPersonal.data);
                    } else {
                        mDressUpView.showError("数据加载失败！！");
                    }
                    mDressUpView.hideLoading();
                }
            }
        });
    }
}
