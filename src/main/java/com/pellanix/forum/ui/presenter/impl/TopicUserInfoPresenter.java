/*
 * Fetches the user-centre profile through BamenForumService and hands its data to a
 * TopicUserInfoView. detach clears the view, and both the request start and each callback check
 * it, so responses that arrive after detach are ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserInfoView;

public class TopicUserInfoPresenter implements Presenter {
    private TopicUserInfoView view;
    private Context context;

    public TopicUserInfoPresenter(Context context, TopicUserInfoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        view = null;
    }
    /**获取个人中心**/
    public void showUserInfo() {
        if (view != null) {
            view.showLoading("");
            BamenForumService.getSearchUserCenter(context, new RequestCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal forumPersonal) {
                    if (view != null) {
                        // Data is shown only when state is the string "1". Any other state shows
                        // nothing and no error but still hides the loading.
                        if (forumPersonal != null && forumPersonal.state.equals("1")) {
                            view.showUserInfo(forumPersonal.data);
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (view != null) {
                        // A failure shows a fixed load-failure text instead of the message from
                        // the callback.
                        view.showError("数据加载失败！！");
                        view.hideLoading();
                    }
                }
            });
        }
    }

}
