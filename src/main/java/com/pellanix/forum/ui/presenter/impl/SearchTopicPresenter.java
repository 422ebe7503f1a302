/*
 * Runs a keyword search for topics, optionally within one forum, and shows the outcome on a
 * SearchTopicView as a list page, an empty or no-more marker, or an error. getSearchTopicList
 * shows loading and sends the request. The callback checks that the view is still attached,
 * chooses what to show and hides loading. detachAuditView drops the view so later callbacks are
 * ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SearchTopicView;

public class SearchTopicPresenter implements Presenter {

    private Context mContext;
    private SearchTopicView mView;

    public SearchTopicPresenter(Context context, SearchTopicView view) {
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
     * Expects an attached view, because showLoading runs before any null check. page_start is
     * final so the callback can read it.
     */
    public void getSearchTopicList(String keywords, final int page_start, final int pagesize, String forum_id) {
        mView.showLoading("");
        BamenForumService.getSearchTopicList(keywords, page_start, pagesize, mContext, forum_id,
                new RequestCallback<TopicListInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        if (mView == null) {
                            return;
                        }
                        // Shows a fixed message and ignores the msg passed to the callback.
                        mView.showError("数据加载失败！！");
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(TopicListInfo topicListBean) {
                        if (mView == null) {
                            return;
                        }
                        // 1001: nothing to show, 1002: no more pages
                        if (topicListBean != null && topicListBean.state.equals("0")) {
                            // State "0" shows the server message as a toast and returns here, so
                            // the data is never read in that case.
                            BMToast.showSingleToast(mContext, topicListBean.msg);
                            mView.showListEmpty(BBSSearchActivity.KEY_LIST_EMPTY_CODE);
                            mView.hideLoading();
                            return;
                        }
                        if (topicListBean != null && topicListBean.data != null && topicListBean.data.size() > 0) {
                            mView.showSearchTopicList(topicListBean);
                        } else {
                            // Example: page_start 0 with no rows shows the empty marker;
                            // page_start 20 with no rows shows the no-more marker.
                            if (page_start == 0)
                                mView.showListEmpty(BBSSearchActivity.KEY_LIST_EMPTY_CODE);
                            else
                                mView.showListEmpty(BBSSearchActivity.KEY_LIST_MORE_CODE);
                        }
                        mView.hideLoading();
                    }
                }
        );
    }


}
