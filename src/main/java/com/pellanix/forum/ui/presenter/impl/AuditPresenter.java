/*
 * Backs the content-review screen with three operations: fetching one page of items awaiting
 * review, fetching the count of unreviewed items, and submitting a review decision. Each shows
 * loading first and hides it in both callbacks, but only while the view is still attached.
 * detachAuditView nulls the view so late results are dropped. getCheckNum calls showLoading with
 * no null check, so it must be called while a view is attached.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AuditActivity;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.AuditView;

public class AuditPresenter implements Presenter {

    private AuditView mAuditView;
    private Context mContext;

    public AuditPresenter(Context context, AuditView auditView) {
        this.mContext = context;
        this.mAuditView = auditView;
    }
    @Override
    public void initialized() {

    }
    public void detachAuditView() {
        mAuditView = null;
    }



    /** 审核列表 **/
    public void getCheckList(String uid, final int page_start, int pageSize, String forumId) {
        if (mAuditView != null) {
            mAuditView.showLoading("");
        }

        // The request is sent even when no view is attached; its result is then discarded by the
        // null checks.
        BamenForumService.getCheckList(uid, page_start, pageSize, forumId, mContext, new RequestCallback<AuditBean>() {
            @Override
            public void onFailure(String msg) {
                // Failure only hides loading; the message is not passed to the view.
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }

            @Override
            public void onSuccess(AuditBean auditBean) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                    if (auditBean != null && auditBean.data != null && auditBean.data.size() > 0) {
                        mAuditView.showAuditList(auditBean);
                    } else {
                        // An empty first page means there are no items at all (EMPTY code), while
                        // an empty later page, for example page_start 20, means the end of the
                        // list (MORE code).
                        if (page_start == 0) {
                            mAuditView.showAuditListState(AuditActivity.KEY_AUDIT_LIST_EMPTY_CODE);
                        } else {
                            mAuditView.showAuditListState(AuditActivity.KEY_AUDIT_LIST_MORE_CODE);
                        }
                    }
                }
            }
        });
    }



    /** 未审核数量 **/
    public void getCheckNum(String uid) {

        // No null check here, unlike the other two requests: the view must be attached when this
        // is called.
        mAuditView.showLoading("");
        BamenForumService.getCheckNum(uid, new RequestCallback<AuditBean>() {
            @Override
            public void onFailure(String msg) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }

            @Override
            public void onSuccess(AuditBean auditBean) {
                if (mAuditView != null) {
                    // A null body skips showAuditNum but still hides loading.
                    if (auditBean != null)
                        mAuditView.showAuditNum(auditBean);
                    mAuditView.hideLoading();
                }
            }
        });
    }



    /** 审核内容 **/
    public void setCheckContent(String uid, String checkId, String state) {
        if (mAuditView != null) {
            mAuditView.showLoading("");
        }
        BamenForumService.setCheckContent(uid, checkId, state, mContext, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String msg) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();

                }
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null response hides loading without calling showCheckContent, so the view gets
                // no result for that submission.
                if (msgInfo != null) {
                    if (mAuditView != null) {
                        mAuditView.showCheckContent(msgInfo);
                    }
                }
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }
        });

    }
}
