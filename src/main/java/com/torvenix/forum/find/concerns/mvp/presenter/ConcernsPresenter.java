/*
 * Drives the followed-posts screen. Each request runs on the io scheduler, delivers its results on
 * the Android main thread and is tied to the view through bindAutoDispose. Feed pages are copied
 * into mShown as they arrive: a page_start of "0" replaces the list and any other value appends to
 * it, so row positions map back to posts. The row actions either hide posts by board or author, by
 * filtering mShown and redrawing the view from it, or open the report page for one post. Like and
 * play-time calls never touch mShown.
 */
package com.torvenix.forum.find.concerns.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConcernsPresenter implements ConcernsContract.Presenter {

    private final ConcernsContract.View mView;

    private final ConcernsContract.Model mModel;

    /** The posts shown, in order, for the row actions below. */
    private final List<ConcernsBean> mShown = new ArrayList<>();

    /**
     * setPresenter is called last, after both fields are set, so the view is handed a presenter
     * that is ready to use.
     */
    public ConcernsPresenter(ConcernsContract.View mView, ConcernsContract.Model mModel) {
        this.mView = CheckUtils.checkNotNull(mView);
        this.mModel = CheckUtils.checkNotNull(mModel);
        mView.setPresenter(this);
    }


    @Override
    public void getConcernsPostList(final Map<String, String> parMap) {
        // as(bindAutoDispose) lets the view's lifecycle end the subscription, after which no
        // callback reaches the view.
        mModel.getConcernsPostList(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ConcernsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ConcernsBean>> response) {
                        // Success means a non-null response whose state is the text "1"; anything
                        // else takes the same error path as a network failure.
                        if (response != null && String.valueOf(1).equals(response.getState())) {
                            // Only the exact string "0" counts as a first page, and a missing
                            // page_start key reads as null and is handled as a later page. For
                            // example, a first page of 3 posts sets mShown to those 3, and a
                            // following page_start "10" with 2 posts makes it 5.
                            if ("0".equals(parMap.get("page_start"))) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    // The list is cleared before the add so that a refresh does
                                    // not keep rows from an earlier load, which would shift every
                                    // later position.
                                    mShown.clear();
                                    mShown.addAll(response.getData());
                                    mView.showData(true, response.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mShown.addAll(response.getData());
                                    mView.showData(false, response.getData());
                                } else {
                                    // An empty later page ends loading more, and mShown stays as
                                    // it was.
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Called directly rather than through the stream, so the message is
                            // only logged and the page_start check picks the view state.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.eTag("concerns", "onError" + throwable.toString());
                        // A failed first page shows the error view, while a failed later page only
                        // marks load-more as failed and keeps the rows already shown.
                        if ("0".equals(parMap.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * The reply is handed to the listener, or null on any error, so a listener must read null as a
     * failed like. A null listener is skipped.
     */
    @Override
    public void requestPraise(Map<String, String> parMap, final OnClickResultlistener<PraiseBean> viewResultView) {
        mModel.requestPraise(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (viewResultView != null) {
                            viewResultView.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (viewResultView != null) {
                            viewResultView.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Fire-and-forget: the result or error is only logged, and neither the view nor mShown
        // changes.
        mModel.reportVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            BmLogUtils.iTag("ConcernsPresenter", gvDataObject.getState() + ":" + gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("ConcernsPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // Follows the same logging-only pattern as reportVideoPlayTime, against the post video
        // endpoint and its own response type.
        mModel.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean gvDataObject) {
                        if (gvDataObject != null) {
                            BmLogUtils.iTag("ConcernsPresenter", gvDataObject.getState() + ":" + gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BmLogUtils.iTag("ConcernsPresenter", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** Hides every shown post of the board of the post at position. */
    public void removeBarPost(int position) {
        // A position outside 0..size-1 is ignored, for example 5 when five posts are shown.
        if (position < 0 || position >= mShown.size()) return;
        // getForum_id never returns null, so every post without a board id counts as one board.
        String forumId = mShown.get(position).getForum_id();
        removeWhere(bean -> TextUtils.equals(forumId, bean.getForum_id()));
    }

    /** Hides every shown post of the author of the post at position. */
    public void removeUser(int position) {
        if (position < 0 || position >= mShown.size()) return;
        // TextUtils.equals returns true for two nulls, so a post with no user id hides all other
        // posts that have no user id.
        String userId = mShown.get(position).getUser_id();
        removeWhere(bean -> TextUtils.equals(userId, bean.getUser_id()));
    }

    /** Opens the report page for the post at position. */
    public void reportPost(int position) {
        if (position < 0 || position >= mShown.size()) return;
        // mShown is not changed here, so the reported row stays until a reload.
        ConcernsBean bean = mShown.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", bean.getTarget_id());
        bundle.putString("state", bean.getState());
        ARouter.getInstance().build("/activity/VideoReportingActivity").with(bundle).navigation();
    }

    private void removeWhere(java.util.function.Predicate<ConcernsBean> match) {
        // Filtering into a new list avoids removing from mShown while iterating over it, which
        // would throw ConcurrentModificationException.
        List<ConcernsBean> kept = new ArrayList<>();
        for (ConcernsBean bean : mShown) {
            if (!match.test(bean)) kept.add(bean);
        }
        mShown.clear();
        mShown.addAll(kept);
        // For example, with A (board 1), B (board 2) and C (board 1) shown, removeBarPost(0) keeps
        // only B and sends it with the first-page flag true, so the view redraws from it. If
        // nothing is left, the no-data view is shown instead.
        if (kept.isEmpty()) {
            mView.showNoDataView();
        } else {
            // A copy is passed so that later changes to mShown do not reach the list the view
            // holds.
            mView.showData(true, new ArrayList<>(kept));
        }
    }
}
