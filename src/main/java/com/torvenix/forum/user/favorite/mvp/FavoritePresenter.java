/*
 * Connects the favorites view to FavoriteModel. Each method gets an Observable from the model,
 * runs it on an IO thread, delivers results on the Android main thread, and subscribes through the
 * view's bindAutoDispose converter so the view can end the subscription. The post-list call maps
 * each response to one of five view calls, depending on success, first page versus later page, and
 * whether the data is empty. The two play-time reports only log their outcome. The praise call
 * hands its result, or null on failure, to a listener supplied by the caller.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenter implements FavoriteContract.Presenter {

    private final FavoriteContract.View mView;
    private final FavoriteContract.Model mModel;

    public FavoritePresenter(FavoriteContract.View mView, FavoriteContract.Model mModel) {
        this.mView = mView;
        this.mModel = mModel;
        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void getFavoritePostList(final Map<String, String> params) {
        mModel.getFavoritePostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<FavoriteBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<FavoriteBean>> response) {
                        // Only a state of exactly "1" counts as success. Any other state is sent
                        // to onError below, so the view gets the same error or load-more-failure
                        // handling as for a network error.
                        if (String.valueOf(1).equals(response.getState())) {
                            // Only the exact string "0" marks the first page, and a missing
                            // page_start counts as a later page. The map is read when the response
                            // arrives, not when the request is sent, so changing it in between
                            // changes the branch. For example, page_start "0" with an empty list
                            // gives showNoDataView, while page_start "20" with an empty list gives
                            // loadMoreEnd.
                            if("0".equals(params.get("page_start"))){
                                if (response.getData() != null && response.getData().size() > 0) {
                                    // The boolean is true only for the first page and false for
                                    // later pages.
                                    mView.showData(true, response.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            }else {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mView.showData(false, response.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // 请求失败
                            this.onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same first-page test as onNext: a failed first page shows the
                        // error view, and a failed later page calls loadMoreFail.
                        if("0".equals(params.get("page_start"))){
                            mView.showErrorView();
                        }else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        mModel.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean response) {
                        // The response only goes to the log, tagged FavoritePresenter as
                        // state:msg, and the view is not told.
                        if(response!=null){
                            BmLogUtils.iTag("FavoritePresenter", response.getState()+":"+response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Failures are logged and dropped, with no retry and no view update.
                       BmLogUtils.iTag("FavoritePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        mModel.reportVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject response) {
                        if(response!=null){
                            BmLogUtils.iTag("FavoritePresenter", response.getState()+":"+response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("FavoritePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise(Map<String, String> params, final OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean resultBean) {
                        // The listener receives the bean whatever it contains, so it has to check
                        // the bean's own fields for success. A null listener means nothing is
                        // delivered.
                        if(listener!=null){
                            listener.onResult(resultBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener!=null){
                            // A null result tells the listener that the request ended in an error.
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
