/*
 * Declares the MVP contract for a comment list. The Model returns Flowable streams of
 * DataObject-wrapped results, and the Presenter takes loose parameter maps. The View receives
 * lists together with a refresh flag, plus load-more, error, network-error and empty-state
 * callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.uber.autodispose.AutoDisposeConverter;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import java.util.List;
import java.util.Map;

/**
 * Contract of ThematicComment: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ThematicCommentContract {

    interface Model {

        Flowable<DataObject<List<CommentListInfo>>> specialComments(Map<String, Object> params);

        /**
         * This uses the raw DataObject type, so no payload type is checked at compile time.
         */
        Flowable<DataObject> specialPraise(Map<String, Object> params);
    }

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void loadMoreEnd();

        void loadMoreFail();

        void setPresenter(ThematicCommentContract.Presenter presenter);

        void showErrorView(String message);

        void showNetWorkError();

        void showNoDataView();

        void specialComments(boolean isRefresh, List<CommentListInfo> list);

    }

    interface Presenter {

        void specialComments(Map<String, Object> map);

        void specialPraise(Map<String, Object> map);

    }
}
