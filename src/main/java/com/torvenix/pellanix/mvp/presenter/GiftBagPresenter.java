/*
 * Sends one gift-bag request per call through MyGiftModel, runs it on the io scheduler and hands
 * each result back on the Android main thread. Every outcome ends in a single view callback. A
 * refresh flag, worked out from the parameters before the request, picks between first-page and
 * later-page handling in both onNext and onError.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.mvp.contract.GiftBagContract;
import com.torvenix.pellanix.mvp.model.MyGiftModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The user's claimed gift bags, a page at a time (the "pageNum" entry of the parameters; page 1 is a refresh). The
 * first page also reports the counts; an empty first page shows the empty view, an empty later page ends paging.
 */
public class GiftBagPresenter implements GiftBagContract.Presenter {

    /**
     * The view receives every result, and its converter binds the subscription.
     */
    private GiftBagContract.View mView;
    /**
     * Created once in the constructor and used for every page request.
     */
    private MyGiftModel mModel;

    public GiftBagPresenter(GiftBagContract.View view) {
        mView = view;
        mModel = new MyGiftModel();
    }

    /**
     * The value returned by subscribe is not kept, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadUserGiftBags(Map<String, Object> params) {
        // String.valueOf matches an Integer 1 and a String "1" alike; a missing key gives "null",
        // so that request counts as a later page.
        final boolean refresh = TextUtils.equals("1", String.valueOf(params.get("pageNum")));
        // The call to as(...) passes the stream through the view's bindAutoDispose converter
        // before subscribing.
        mModel.userCdkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<CollectionRecordsInfo>>() {
                    // A failed refresh always shows the error view, without checking the network;
                    // only later pages tell a lost connection apart from other failures.
                    @Override
                    public void onError(Throwable e) {
                        if (refresh) {
                            mView.showErrorView(e.getMessage());
                        } else if (!BmNetWorkUtils.isConnected()) {
                            mView.showNetworkError();
                        } else {
                            mView.onLoadMoreFailed();
                        }
                    }

                    @Override
                    public void onNext(DataObject<CollectionRecordsInfo> dataObject) {
                        if (dataObject == null || dataObject.getStatus() != 1) {
                            // A bad response is sent into this subscriber's own onError, so the
                            // same branches handle it; the text is a fixed message when
                            // ObjectUtils finds the response empty, and the server's message
                            // otherwise.
                            this.onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                            return;
                        }
                        CollectionRecordsInfo info = dataObject.getContent();
                        // Counts go out only on page 1 and only when content exists, before the
                        // list is delivered; a null content on refresh falls through to the empty
                        // view.
                        if (refresh && info != null) {
                            mView.postReceiveCountEvent(info.getTotal(), info.getNoCdkTotal());
                        }
                        // A non-empty list is delivered whatever the page, with refresh telling
                        // the view whether to replace or append.
                        if (info != null && info.getUserGiftBags() != null && info.getUserGiftBags().size() > 0) {
                            mView.onGiftBagsLoaded(refresh, info.getUserGiftBags());
                        } else if (refresh) {
                            // For example, pageNum 1 with zero gift bags shows the empty view
                            // rather than ending paging.
                            mView.showEmptyView();
                        } else {
                            // On pageNum 2 or later, an empty or missing list ends load-more.
                            mView.onLoadMoreEnded();
                        }
                    }
                });
    }
}
