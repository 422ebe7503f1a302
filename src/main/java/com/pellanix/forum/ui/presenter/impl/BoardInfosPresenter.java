/*
 * Fetches the details of one forum board and reports success, empty or failure to a
 * BoardInfosView. detach nulls the view, and every callback checks it, so results that arrive
 * later are dropped.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.BoardInfosView;

public class BoardInfosPresenter implements Presenter {

    private BoardInfosView mBoardInfosView;
    private Context context;

    public BoardInfosPresenter(Context context, BoardInfosView mBoardInfosView) {
        this.context = context;
        this.mBoardInfosView = mBoardInfosView;
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        mBoardInfosView = null;
    }


    /*** 论坛板块详情信息 **/
    public void getBoardInfos(String boardId) {
        // No request is sent while detached.
        if (mBoardInfosView != null) {
            mBoardInfosView.showLoading("");
            BamenForumService.getBoardInfos(boardId, context, new RequestCallback<BoardInfosBean>() {
                @Override
                public void onFailure(String msg) {

                    if (mBoardInfosView != null) {
                        mBoardInfosView.showBoardInfosFail(msg);
                        mBoardInfosView.hideLoading();
                    }

                }

                @Override
                public void onSuccess(BoardInfosBean parse) {

                    if (mBoardInfosView != null) {
                        // Success needs state "1" and non-null data. Anything else shows the fixed
                        // empty message, while a failure passes the service message through.
                        // Loading is hidden on every path.
                        if (parse != null && parse.state.equals("1") && parse.data != null) {
                            mBoardInfosView.showBoardInfos(parse);
                            mBoardInfosView.hideLoading();
                        } else {
                            mBoardInfosView.showBoardInfosEmpty("板块详情信息为空");
                            mBoardInfosView.hideLoading();
                        }
                    }
                }
            });
        }
    }
}
