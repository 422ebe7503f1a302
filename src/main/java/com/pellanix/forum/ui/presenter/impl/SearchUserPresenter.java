/*
 * Searches users by keyword and reports the result to a SearchUserView in the same way the topic
 * search does: loading, a list, an empty or no-more marker, or an error. The callback ignores
 * results once detachAuditView has cleared the view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SearchUserView;

public class SearchUserPresenter implements Presenter {

    private Context mContext;
    private SearchUserView mView;

    public SearchUserPresenter(Context context, SearchUserView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initialized() {
    }

    public void detachAuditView() {
        mView = null;
    }

    /**
     * Requests the user list, not topics. It needs an attached view when called, because
     * showLoading runs without a null check.
     */
    public void getSearchTopicList(String keywords, final int page_start, final int pagesize) {
        mView.showLoading("");
        BamenForumService.getSearchUserList(mContext, keywords, page_start, pagesize, new RequestCallback<SearchUserBean>() {
            @Override
            public void onFailure(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showError("数据加载失败！！");
                mView.hideLoading();
            }

            @Override
            public void onSuccess(SearchUserBean userInfos) {
                if (mView == null) {
                    return;
                }

                // 1001: nothing to show, 1002: no more pages
                if (userInfos != null && userInfos.state.equals("0")) {
                    BMToast.showSingleToast(mContext, userInfos.msg);
                    mView.showListEmpty(BBSSearchActivity.KEY_LIST_EMPTY_CODE);
                    mView.hideLoading();
                    return;
                }

                // Rows are counted in data.list_moderator, and an empty list is treated like
                // missing data.
                if (userInfos != null && userInfos.data != null && userInfos.data.list_moderator.size() > 0) {
                    mView.showSearchUserList(userInfos);
                } else {
                    // An empty first page (offset 0) means there were no matches; an empty later
                    // page means there are no more results.
                    if (page_start == 0)
                        mView.showListEmpty(BBSSearchActivity.KEY_LIST_EMPTY_CODE);
                    else
                        mView.showListEmpty(BBSSearchActivity.KEY_LIST_MORE_CODE);
                }
                mView.hideLoading();

            }
        });
    }
}
