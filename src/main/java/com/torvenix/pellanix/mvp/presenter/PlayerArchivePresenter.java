/*
 * Loads one page of a player's archives and routes it to the view, following the same paging rules
 * as the online app list. pageNum in pmap, compared as the text "1", marks the first page. A
 * non-empty first page is delivered with true and an empty one shows the no-data view. Later pages
 * are delivered with false, or end loading more when empty. Errors first pass through
 * RetryWithDelay(3, 2), placed after subscribeOn so any resubscription also runs on io, before
 * onError splits between the error view and the load-more failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;
import com.torvenix.pellanix.mvp.model.PlayerArchiveModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PlayerArchivePresenter implements PlayerArchiveContract.Presenter {

    private PlayerArchiveContract.Model mModel;
    private PlayerArchiveContract.View mView;

    public PlayerArchivePresenter(PlayerArchiveContract.View view) {
        this.mView = view;
        this.mModel = new PlayerArchiveModel();
    }
    @Override
    public void listArchive(Map<String, Object> pmap) {
        // Retries come before observeOn, so only the final result or error is moved to the main
        // thread.
        mModel.listArchive(pmap).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<PlayerArchiveEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<PlayerArchiveEntity>> android) {
                        if (null != android && android.getStatus() == 1) {
                            // Integer and String pageNum values both match through String.valueOf,
                            // and a missing key counts as a later page.
                            if (TextUtils.equals("1", String.valueOf(pmap.get("pageNum")))) {
                                if (null != android.getContent() && android.getContent().size() > 0) {
                                    mView.listArchive(true, android.getContent());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (null != android.getContent() && android.getContent().size() > 0) {
                                    // 有数据
                                    mView.listArchive(false, android.getContent());
                                } else {
                                    mView.loadMoreAppListEnd();
                                }
                            }
                        } else {
                            // A null body or a status other than 1 becomes an error, carrying the
                            // server's message, or an empty message when the body is null.
                            onError(new Throwable(ObjectUtils.isEmpty(android) ? "" : android.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // A first-page failure shows the full error view with the message; a
                            // later page only reports that loading more failed and leaves the
                            // loaded items in place.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(pmap.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreAppListFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
