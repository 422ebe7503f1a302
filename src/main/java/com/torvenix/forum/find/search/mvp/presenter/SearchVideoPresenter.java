/*
 * Drives the video-search screen by running requests on the io scheduler, delivering results on
 * the main thread and binding each subscription to the view. The video list search treats
 * page_start "0" as the first page and anything else as load-more. Praise replies go to a
 * listener, and the play-time reports are only logged. The constructor registers the presenter
 * with the view.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchVideoPresenter implements SearchVideoContract.Presenter {

    private final SearchVideoContract.View mView;
    private final SearchVideoContract.Model mModel;

    /**
     * View and model are stored without a null check. The view is used at once through
     * setPresenter, so it has to be non-null, while a null model would only fail at the first
     * request.
     */
    public SearchVideoPresenter(SearchVideoContract.View view, SearchVideoContract.Model model) {
        mModel = model;
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * Logs the reply as state:msg and logs failures; the view is not touched.
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        mModel.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    // The Disposable is not stored; stopping the request early is left to the
                    // binding from bindAutoDispose.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if(bean != null) {
                            BmLogUtils.iTag("SearchVideoPresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("SearchVideoPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same logging-only handling, here for the plain video play-time report.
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
                            BmLogUtils.iTag("SearchVideoPresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("SearchVideoPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Delivers the PraiseBean on success and null on error, so the listener must read null as
     * failure. With a null listener the outcome is discarded.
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
     * page_start is read from params when the response arrives, not when the request starts.
     */
    @Override
    public void searchVideoList(final Map<String, String> params) {
        mModel.searchVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchVideoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success means a state equal to "1". Example: page_start "0" with three
                    // videos calls showData(true, list), page_start "0" with none shows the
                    // no-data view, and any other value, including a missing key, takes the
                    // load-more branch.
                    @Override
                    public void onNext(ForumDataObject<List<SearchVideoBean>> objectForumDataObject) {
                        //判断状态码
                        if (String.valueOf(1).equals(objectForumDataObject.getState())) {
                            //第一页数据
                            if ("0".equals(params.get("page_start"))) {
                                // Null data and empty data both count as no results.
                                if (null != objectForumDataObject.getData() && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(true, objectForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            }else {
                                if (null != objectForumDataObject.getData() && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(false, objectForumDataObject.getData());
                                } else {
                                    // An empty later page ends load-more instead of reporting a
                                    // failure.
                                    mView.loadMoreEnd();

                                }
                            }
                        } else {
                            //服务器返回的错误信息
                            onError(new Throwable(objectForumDataObject.getMsg()));
                        }
                    }

                    // Shared by real stream errors and by onNext's non-success branch, which
                    // passes the server's msg. The first page gets the error view, and later pages
                    // get loadMoreFail.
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
