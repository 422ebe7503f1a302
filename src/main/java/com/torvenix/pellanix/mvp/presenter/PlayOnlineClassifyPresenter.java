/*
 * Loads one page of an app list and tells the view whether to replace or append it. The page is
 * identified by pmap's pageNum, which is compared as the text "1". On page one, a non-empty list
 * is delivered with true, meaning a fresh list; an empty list shows the no-data view. On later
 * pages, items are delivered with false, and an empty list signals the end of loading more. A
 * non-success status is passed to onError with the server message, which again splits on page one
 * versus later pages.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.model.PlayOnlineClassifyModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 在线玩游戏Presenter *
 */
public class PlayOnlineClassifyPresenter implements PlayOnlineClassifyContract.Presenter {

    private PlayOnlineClassifyContract.Model mModel;
    private PlayOnlineClassifyContract.View mView;

    public PlayOnlineClassifyPresenter(PlayOnlineClassifyContract.View view) {
        this.mView = view;
        this.mModel = new PlayOnlineClassifyModel();
    }

    @Override
    public void getInfiniteAppList(Map<String, Object> pmap) {
        // The request runs on the io scheduler and the results arrive on the main thread; the
        // Disposable is not kept, so the request cannot be cancelled from here.
        mModel.getInfiniteAppList(pmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> android) {

                        if (null != android && android.getStatus() == 1) {
                            // String.valueOf lets an Integer 1 and the string "1" both count as
                            // the first page. A missing pageNum becomes "null" and is treated as a
                            // later page.
                            if (TextUtils.equals("1", String.valueOf(pmap.get("pageNum")))) {
                                if (null != android.getContent() && android.getContent().size() > 0) {
                                    mView.getInfiniteAppList(true, android.getContent());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (null != android.getContent() && android.getContent().size() > 0) {
                                    // 有数据
                                    mView.getInfiniteAppList(false, android.getContent());
                                } else {
                                    mView.loadMoreAppListEnd();
                                }
                            }
                        } else {
                            // Routing through onError keeps one place that decides between the
                            // full error view and the load-more failure; a null body gives an
                            // empty message.
                            onError(new Throwable(ObjectUtils.isEmpty(android) ? "" : android.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // The same pageNum test as onNext: a failure on page one replaces the
                            // screen with an error view, while a failure on a later page only
                            // marks load-more as failed.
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
