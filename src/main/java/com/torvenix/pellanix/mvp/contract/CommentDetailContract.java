/*
 * Declares comment-detail roles for two kinds of comment, app and special. Each kind has a reply
 * request, a praise request and a reply-list request in the Model, and there is one more request
 * for app details. Every request takes a Map of fields. appDetailsNoPeriphery alone returns an
 * Observable; the rest return Flowables. The View is given its Presenter through setPresenter and
 * exposes bindAutoDispose, an AutoDispose converter for binding subscriptions to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.uber.autodispose.AutoDisposeConverter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Contract of CommentDetail: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CommentDetailContract {

    interface Model {

        Flowable<DataObject> addAppReply(Map<String, Object> map);

        Flowable<DataObject> addSpecialReply(Map<String, Object> map);

        Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> map);

        Flowable<DataObject> appPraise(Map<String, Object> map);

        Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> map);

        Flowable<DataObject> specialPraise(Map<String, Object> map);

        Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> map);

    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();

        /**
         * Receives the app entity together with a separate String code rather than the DataObject
         * it came in.
         */
        void appDetailsNoPeriphery(AppInfoEntity data, String code);

        void loadMoreEnd();

        void loadMoreFail();

        void praiseSuccess(boolean state);

        void replyFail(String msg);

        /**
         * One callback serves both a refresh and a further page, told apart by isRefresh.
         */
        void replyList(boolean isRefresh, CommentReplyInfo commentReplyInfo);

        void replySuccess();

        void setPresenter(CommentDetailContract.Presenter presenter);

        void showErrorView(String msg);

        void showNetWorkError();

    }

    interface Presenter {

        void addAppReply(Map<String, Object> params);

        void addSpecialReply(Map<String, Object> params);

        void appDetailsNoPeriphery(Map<String, Object> params);

        /**
         * The praise actions carry a boolean (isReply here, isModify for special praise) that the
         * Model's praise requests do not take.
         */
        void appPraise(Map<String, Object> params, final boolean isReply);

        void appReplyList(Map<String, Object> params);

        void specialPraise(Map<String, Object> params, final boolean isModify);

        void specialReplyList(Map<String, Object> params);

    }
}
