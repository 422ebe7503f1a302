/*
 * Drives the published-posts screen: each method takes a request from the model, subscribes on the
 * IO scheduler, observes on the main thread and ties the subscription to the view through
 * bindAutoDispose. Paging results go to the view's list callbacks, praise results go to a
 * caller-supplied listener, and the two play-time reports only write log lines. The view and model
 * are passed in, and then the presenter registers itself with the view.
 */
package com.torvenix.forum.user.publish.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublishPresenter implements PublishContract.Presenter {

    private final PublishContract.View mView;
    private final PublishContract.Model mModel;

    public PublishPresenter(PublishContract.View view, PublishContract.Model model) {
        this.mView = view;
        this.mModel = model;
        // Both fields are assigned before the view receives this presenter, so a view that calls
        // back at once finds the model ready.
        this.mView.setPresenter(PublishPresenter.this);
    }

    @Override
    public void getPublishPostList(Map<String, String> params) {
        // The converter from mView.bindAutoDispose() is applied before subscribing, so delivery to
        // the observer follows whatever scope the view supplies; all four methods use this same
        // chain.
        mModel.getPublishPostList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> result) {
                        // Only a state of exactly "1" counts as success; any other state is sent
                        // to onError, so it reaches the same error views as a network failure.
                        if (String.valueOf(1).equals(result.getState())) {
                            // page_start "0" marks the first page; a missing key or any other
                            // value is treated as a later page. The map is read when the reply
                            // arrives, so changing it after the call changes which branch runs.
                            // Example: page_start "0" with empty data shows the no-data view,
                            // while page_start "20" with empty data calls loadMoreEnd.
                            if ("0".equals(params.get("page_start"))) {
                                if (result.getData() == null || result.getData().size() <= 0) {
                                    mView.showNoDataView();
                                    return;
                                }
                                // true marks a first-page load; later pages pass false.
                                mView.showData(true, result.getData());
                            } else {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    mView.showData(false, result.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same page_start test picks the full error view for the first page
                        // and loadMoreFail for later pages.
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
                    public void onNext(PraiseBean result) {
                        // The listener may be null, in which case the result is dropped; on error
                        // it gets null, so it must treat null as a failed praise.
                        if(listener != null){
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null){
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        mModel.reportPostVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean result) {
                        // The report is fire-and-forget: the reply's state and message are only
                        // logged under the PublishPresenter tag, and the view is not told.
                        if(result != null){
                            BmLogUtils.iTag("PublishPresenter",result.getState()+":"+result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("PublishPresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        mModel.reportVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        // As with the post report, only a non-null reply is logged.
                        if(result != null){
                            BmLogUtils.iTag("PublishPresenter",result.getState()+":"+result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; nothing is retried or shown.
                        BmLogUtils.iTag("PublishPresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
