/*
 * Loads and changes the medal and title a user wears, reporting to HeadTitleView. Each request
 * returns at once if the view reference is null; otherwise it shows loading. Callbacks recheck the
 * view and send a failure or null reply to isViewEmpty(), which shows a load error only while a
 * view is present. The two getUserChoicePersonalities overloads make the same service call. One
 * hands the chosen image URL back to the view; the other hands back the title list and also runs
 * the supplied ClickBack when state is 1.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.torvenix.pellanix.mvp.ui.interfaces.ClickBack;

import java.util.ArrayList;

public class HeadTitlePresenter implements Presenter {


    private HeadTitleView mHeadView;
    private Context mContext;

    public HeadTitlePresenter(Context context, HeadTitleView headTitleView) {
        this.mContext = context;
        this.mHeadView = headTitleView;
    }

    @Override
    public void initialized() {
    }

    /**
     * Shared failure path for every callback. The null check lets a callback call it even when the
     * view reference is gone.
     */
    private void isViewEmpty() {
        if (mHeadView != null) {
            mHeadView.showError("数据加载失败！！");
            mHeadView.hideLoading();
        }
    }

    /**
     * 获取佩戴勋章信息和头衔信息
     */
    public void getPersonalities(String uid) {
        //view被释放过,不再进行网络请求
        if (mHeadView == null) return;
        mHeadView.showLoading("");
        BamenForumService.getPersonalities(mContext, uid, new RequestCallback<DressUpBean>() {
            @Override
            public void onFailure(String error) {
                isViewEmpty();
            }

            @Override
            public void onSuccess(DressUpBean dressUpBean) {
                // A null DressUpBean counts as a failure, as does a missing view.
                if (mHeadView != null && dressUpBean != null) {
                    mHeadView.showPersonalities(dressUpBean);
                    mHeadView.hideLoading();
                } else {
                    isViewEmpty();
                }
            }
        });
    }

    /**
     * 佩戴勋章
     */
    public void getUserChoicePersonalities(String userId, String choiceID, String imgUrl) {
        //view被释放过,不再进行网络请求
        if (mHeadView == null) return;
        mHeadView.showLoading("");
        // imgUrl is not sent to the server. It is only returned to the view together with the
        // result.
        BamenForumService.getUserChoicePersonalities(mContext, userId, choiceID, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                isViewEmpty();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (mHeadView != null && msgInfo != null) {
                    mHeadView.showUserChoicePersonalities(msgInfo, imgUrl);
                    mHeadView.hideLoading();
                } else {
                    isViewEmpty();
                }
            }
        });
    }
    //佩戴头衔
    //view被释放过,不再进行网络请求
    public void getUserChoicePersonalities(String userId, String choiceID, ArrayList<TitleInfo> titleList, ClickBack clickBack) {
        if (mHeadView == null) return;
        mHeadView.showLoading("");
        // This is the same request as the medal overload. titleList likewise stays local and is
        // passed back to the view with the reply.
        BamenForumService.getUserChoicePersonalities(mContext, userId, choiceID,
                new RequestCallback<MsgInfo>() {
                    @Override
                    public void onFailure(String error) {
                        isViewEmpty();
                    }

                    @Override
                    public void onSuccess(MsgInfo msgInfo) {
                        if (msgInfo != null && mHeadView != null) {
                            mHeadView.showUserChoicePersonalities(msgInfo, titleList);
                            mHeadView.hideLoading();
                        } else {
                            isViewEmpty();
                        }
                        // This runs whether or not the view is present. State 1 calls clickBack
                        // with the fixed arguments 0, 0, "" and 0, and any other non-null reply
                        // toasts the server's message. A null reply does neither. clickBack must
                        // be non-null whenever the state can be 1.
                        if (msgInfo != null && msgInfo.state == 1) {
                            clickBack.callBack(0, 0, "", 0);
                            return;
                        } else if (msgInfo != null) {
                            BMToast.show(mContext, msgInfo.msg);
                        }
                    }
                });
    }
}
