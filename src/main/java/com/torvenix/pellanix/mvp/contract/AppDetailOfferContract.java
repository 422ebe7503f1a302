/*
 * Serves the comment section of an app detail page. The Model fetches comment pages, score
 * statistics and a praise action as RxJava Flowables. The View shows comments and scores, or a
 * loading, empty, error or network state. The View also hands out an AutoDispose converter for
 * binding streams to its lifecycle, and it receives its Presenter through setPresenter.
 */
package com.torvenix.pellanix.mvp.contract;

import com.uber.autodispose.AutoDisposeConverter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of AppDetailOffer: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppDetailOfferContract {

    interface Model {

        Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> map);

        Flowable<DataObject> appPraise(Map<String, Object> map);

        Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> map);

    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();

        void showLoadingView();

        void appComment(boolean isRefresh, List<CommentListInfo> commentList);

        void appStatistics(CommentScore commentScore);

        void loadMoreEnd();

        void loadMoreFail();

        /**
         * Lets the View hold a reference back to its Presenter, set from outside the View.
         */
        void setPresenter(AppDetailOfferContract.Presenter presenter);

        void showErrorView(String error);

        void showNetWorkError();

        void showNoDataView();

    }

    interface Presenter {

        void appComment(Map<String, Object> map);

        void appPraise(Map<String, Object> map);

        void appStatistics(Map<String, Object> map);

    }
}
