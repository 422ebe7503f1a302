/*
 * Connects a reply-list view to its model. It runs the model's reply-list and praise requests on
 * an IO thread and delivers results on the Android main thread. Each subscription is bound to the
 * view's lifecycle through bindAutoDispose, so callbacks stop once that lifecycle ends. For the
 * list request, the "page_start" value the caller sent decides the outcome. A first page ("0")
 * ends in data, an empty view or an error view. Any later page appends data, ends paging or marks
 * the load-more as failed.
 */
package com.torvenix.forum.user.reply.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReplyPresenter implements ReplyContract.Presenter {

    private final ReplyContract.View mView;
    private final ReplyContract.Model mModel;

    /**
     * Registers itself with the view during construction, so the view already holds this presenter
     * by the time the constructor returns.
     */
    public ReplyPresenter(ReplyContract.View view, ReplyContract.Model model) {
        this.mView = view;
        this.mModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void getReplyPostList(Map<String, String> params) {
        // The params map is captured by the observer below and read again in both callbacks, so
        // callers should not reuse or change it while the request is in flight.
        mModel.getReplyPostList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ReplyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ReplyBean>> listForumDataObject) {
                        // A state of "1" is the only success value. With page_start "0" and an
                        // empty or null list, the empty page is shown. With page_start "10" and an
                        // empty list, paging is marked as finished instead.
                        if (String.valueOf(1).equals(listForumDataObject.getState())) {
                            if ("0".equals(params.get("page_start"))) {
                                //刷新
                                if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                                    mView.showData(true, listForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                //加载更多
                                if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                                    mView.showData(false, listForumDataObject.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-success state is sent through this observer's own onError, so
                            // it gets the same split between first-page and load-more handling as
                            // a network failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If page_start is missing, the null value does not equal "0", so the
                        // failure is treated as a load-more failure rather than a full-page error.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports the outcome only through the listener. Success delivers the PraiseBean, and any
     * error delivers null, so a null result means failure. A null listener makes the call
     * fire-and-forget.
     */
    @Override
    public void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if(listener!=null){
                            listener.onResult(praiseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener!=null){
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
