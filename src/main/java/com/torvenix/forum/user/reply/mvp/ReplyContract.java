/*
 * Fixes the MVP roles of the user's replies list: fetching pages and liking. ReplyModel implements
 * the Model over IForumService. The View gets pages with a refresh flag, and like results go to a
 * per-call listener.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.forum.base.ForumDataObject;
import io.reactivex.Observable;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;

public interface ReplyContract {

    interface Model {
        Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> params);
        /**
         * Answers with the same PraiseBean as the other lists' like calls.
         */
        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }

    interface Presenter {
        void getReplyPostList(Map<String, String> params);
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> listener);
    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(ReplyContract.Presenter presenter);
        /**
         * isRefresh chooses between replacing the list and appending a page.
         */
        void showData(boolean isRefresh, List<ReplyBean> forumMsgBeans);
        void showErrorView();
        void showLoadingView();
        void showNoDataView();
    }
}
