/*
 * Drives the post-search screen by running each model call on the io scheduler, delivering the
 * result on the Android main thread and binding the subscription to the view through
 * bindAutoDispose. The list search uses page_start to choose between first-page outcomes (data,
 * no-data view, error view) and load-more outcomes (append, end, fail). Praise results go back
 * through a listener, and the play-time reports only log the reply. The constructor registers the
 * presenter with the view.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPostPresenter implements SearchPostContract.Presenter {

    private final SearchPostContract.View mView;
    private final SearchPostContract.Model mModel;

    /**
     * Both collaborators pass through CheckUtils.checkNotNull first. setPresenter runs last, so
     * the view only ever receives a presenter whose fields are already set.
     */
    public SearchPostPresenter(SearchPostContract.View view, SearchPostContract.Model model) {
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        mView.setPresenter(this);
    }

    /**
     * The reply only reaches the log as state:msg, and a failure is logged too, so the view never
     * changes either way.
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        mModel.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if(bean != null) {
                            BmLogUtils.iTag("SearchPostPresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("SearchPostPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same logging-only handling, here for the GVDataObject reply of the plain video report.
     */
    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        mModel.reportVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GVDataObject object) {
                        if(object != null) {
                            BmLogUtils.iTag("SearchPostPresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("SearchPostPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The listener gets the PraiseBean on success and null on any error, so callers must read null
     * as a failed praise. With a null listener the outcome is dropped.
     */
    @Override
    public void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PraiseBean bean) {
                        if (listener != null) {
                            listener.onResult(bean);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onResult(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The callbacks read params again, so page_start comes from the map as it is when the response
     * arrives. Changing that map after the call can change which branch runs.
     */
    @Override
    public void searchPostList(final Map<String, String> params) {
        mModel.searchPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success needs a non-null reply whose state is "1". Example: page_start "0"
                    // with two posts calls showData(true, list), page_start "0" with none shows
                    // the no-data view, and any other page_start, including a missing key, takes
                    // the load-more branch.
                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> objectForumDataObject) {
                        //判断状态码
                        if (objectForumDataObject != null
                                && String.valueOf(1).
                                equals(objectForumDataObject.getState())) {
                            //第一页数据
                            if ("0".equals(params.get("page_start"))) {
                                // A null list and an empty list are treated alike.
                                if (null != objectForumDataObject.getData()
                                        && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(true, objectForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            }else {
                                if (null != objectForumDataObject.getData()
                                        && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(false, objectForumDataObject.getData());
                                } else {
                                    // An empty later page means the results are used up, so
                                    // load-more is ended rather than failed.
                                    mView.loadMoreEnd();

                                }
                            }
                        } else {
                            //服务器返回的错误信息
                            onError(new Throwable(objectForumDataObject.getMsg()));
                        }
                    }

                    // The stream calls this on failure, and onNext calls it directly when the
                    // state is not a success, passing the server's msg. Both kinds of error
                    // therefore share one path: the error view on the first page, loadMoreFail on
                    // later pages.
                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
                        }else {
                            mView.loadMoreFail();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
