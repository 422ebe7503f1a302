/*
 * Lists all forums so the user can pick a board, and submits the chosen board change, sending both
 * results straight to a ChooseBoradView. There is no detach, and no callback checks the view for
 * null, so the view must stay valid until every request has returned.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.ChooseBoradView;

public class ChooseBoradPresenterImpl implements Presenter {

    private ChooseBoradView forumListView;
    private Context context;

    public ChooseBoradPresenterImpl(Context context, ChooseBoradView forumListView){
        this.context=context;
        this.forumListView = forumListView;
    }

    @Override
    public void initialized() {
        forumListView.showLoading("");
        BamenForumService.getForumsAll(new RequestCallback<ChooseBorads>() {
            @Override
            public void onFailure(String msg) {
                forumListView.showError(msg);
            }
            @Override
            public void onSuccess(ChooseBorads parse) {
                // Only state "1" with non-null data shows the list; a null body, another state or
                // missing data shows the empty state.
                if (parse != null&&parse.state.equals("1")&&parse.data!=null) {
                    forumListView.showForumList(parse);
                }else {
                    forumListView.showEmpty();
                }
            }
        });
    }

    public void setChangeForum(String fid,String token,String uid) {
        forumListView.showLoading("");
        BamenForumService.setChangeForum(fid,token,uid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String msg) {
                forumListView.showError(msg);
            }

            @Override
            public void onSuccess(MsgInfo parse) {
                // The MsgInfo is passed through unchecked, so the view must handle a null body and
                // decide whether the change succeeded.
                forumListView.showChangeForum(parse);
            }
        });
    }
}
