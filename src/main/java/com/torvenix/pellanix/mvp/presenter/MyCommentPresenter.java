/*
 * Fetches a CommentListInfo list for the request map via MyCommentModel as an RxJava stream. The
 * request runs on the io scheduler, and results are delivered on the Android main thread, so the
 * view can update widgets directly. Errors and any response that is not status 1 with content both
 * reach the view as null. Every view call is guarded, so a null view receives nothing.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;
import com.torvenix.pellanix.mvp.model.MyCommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyCommentPresenter implements MyCommentContract.Presenter {

    private MyCommentContract.Model model;
    private MyCommentContract.View view;

    public MyCommentPresenter(MyCommentContract.View view) {
        this.view = view;
        model = new MyCommentModel();
    }

    @Override
    public void myComment(Map<String, Object> map) {
        model.myComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.myComment(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> commentListInfoDataObject) {
                        // Content is shown only when the object is non-null, its content is
                        // non-null and its status is 1. An empty list with status 1 still passes
                        // through as an empty list, not as null.
                        if (commentListInfoDataObject != null && commentListInfoDataObject.getContent() != null &&
                                view != null && commentListInfoDataObject.getStatus() == 1) {
                            view.myComment(commentListInfoDataObject.getContent());
                        } else if (view != null) {
                            view.myComment(null);
                        }
                    }
                });
    }


}
