/*
 * Runs the resources screen's requests. Each method passes a parameter map to the model, runs the
 * call on the RxJava io scheduler, delivers results on the Android main thread, and binds the
 * subscription to the view through bindAutoDispose. The constructor registers the presenter with
 * the view, so the view must accept setPresenter when the presenter is built. getResourceList
 * picks first-page or load-more callbacks from the "page_start" entry of the map it sent. The two
 * report methods only log the outcome, and requestPraise hands the result, or null, to a
 * caller-supplied listener.
 */
package com.torvenix.forum.find.resources.mvp;

import android.annotation.SuppressLint;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ResourcesPresenter implements ResourcesContract.Presenter {

    /**
     * Both fields are final and set once in the constructor. Every request method calls
     * mView.bindAutoDispose, so a null view fails on the first request.
     */
    private final ResourcesContract.View mView;
    private final ResourcesContract.Model mModel;

    public ResourcesPresenter(ResourcesContract.View view, ResourcesContract.Model model) {
        mView = view;
        mModel = model;
        // Registers this presenter with the view before the constructor returns.
        mView.setPresenter(this);

    }

    @SuppressLint("CheckResult")
    @Override
    public void reportPostVideoPlayTime(Map<String, String> data) {
        // A fire-and-forget report: the response's state and message are only logged, errors are
        // only logged too, and the caller gets no signal either way.
        mModel.reportPostVideoPlayTime(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {
                        if (postVideoBrowseBean != null) {
                            BmLogUtils.iTag("ResourcePresenter", postVideoBrowseBean.getState() + ":" + postVideoBrowseBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Logged at info level under the same tag as a success, so failed and
                        // successful reports appear in one log stream.
                        BmLogUtils.iTag("ResourcePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void reportVideoPlayTime(Map<String, String> jsonMap) {
        // Follows the same pattern as reportPostVideoPlayTime, but goes through the model's
        // reportVideoPlayTime call and gets a GVDataObject response.
        mModel.reportVideoPlayTime(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            BmLogUtils.iTag("ResourcePresenter", gvDataObject.getState() + ":" + gvDataObject.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        BmLogUtils.iTag("ResourcePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> viewResultView) {
        // Passes the response bean to viewResultView on success and null on any error, so the
        // listener must treat null as failure. A null listener makes the call silent.
        mModel.requestPraise(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean bean) {
                        if (viewResultView != null) {
                            viewResultView.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (viewResultView != null) {
                            // The Throwable is dropped, so null is the only failure signal the
                            // listener receives.
                            viewResultView.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @SuppressLint("CheckResult")
    @Override
    public void getResourceList(final Map<String, String> params) {
        mModel.getResourcesList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<ResourcesBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ResourcesBean> responseData) {
                        // Only state "1" counts as success. Any other state is passed to this
                        // observer's own onError, so a bad state and a network failure reach the
                        // same view callback. For example, state "0" with page_start "0" shows the
                        // error view.
                        if (String.valueOf(1).equals(responseData.getState())) {
                            // On the first page, a non-empty list goes to showData with true. A
                            // null data object, a null list or an empty list shows the no-data
                            // view instead.
                            if ("0".equals(params.get("page_start"))) {
                                if (responseData.getData() != null && responseData.getData().getSelected_post_list() != null && responseData.getData().getSelected_post_list().size() > 0) {
                                    mView.showData(true, responseData.getData().getSelected_post_list());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                // On later pages, a non-empty list goes to showData with false. A
                                // missing or empty list calls loadMoreEnd rather than
                                // loadMoreFail.
                                if (responseData.getData() != null && responseData.getData().getSelected_post_list() != null && responseData.getData().getSelected_post_list().size() > 0) {
                                    mView.showData(false, responseData.getData().getSelected_post_list());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // This calls the anonymous observer's own onError method directly, so
                            // the page_start check there decides the view callback.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Logged under the tag "concerns", not the "ResourcePresenter" tag the
                        // report methods use.
                        BmLogUtils.eTag("concerns", "onError" + e.toString());
                        // For example, page_start "0" with a network error calls showErrorView,
                        // while page_start "20" with state "0" calls loadMoreFail.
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


    @SuppressLint("CheckResult")
    @Override
    public void getResourceBulletin(Map<String, String> map) {
        // The bulletin list reaches the view only when the state is "1" and the list is non-empty.
        // Otherwise, including on any error, the view is not called, so it keeps whatever bulletin
        // it already shows.
        mModel.getResourcesBulletinList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ResourcesBulletinBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ResourcesBulletinBean>> bulletinBeanForumDataObject) {
                        // Compares against the literal "1", while getResourceList uses
                        // String.valueOf(1); both match the same string.
                        if ("1".equals(bulletinBeanForumDataObject.getState())) {
                            if (bulletinBeanForumDataObject.getData() != null && bulletinBeanForumDataObject.getData().size() > 0) {
                                mView.showBulletinData(bulletinBeanForumDataObject.getData());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
