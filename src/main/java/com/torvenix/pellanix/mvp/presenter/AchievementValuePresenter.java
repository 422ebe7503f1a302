/*
 * Loads one page of achievement details and routes it to the view's list, no-data, end-of-list or
 * error state. The request runs on the io scheduler, is retried through RetryWithDelay when it
 * errors, and is observed on the main thread. The pageNum entry in the request map decides the
 * mode: page 1 is a fresh load, where an empty result shows the no-data view and a failure shows
 * the error view. Any later page either appends, ends loading more, or reports a load-more
 * failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;
import com.torvenix.pellanix.mvp.model.AchievementValueModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AchievementValuePresenter implements AchievementValueContract.Presenter {

    private AchievementValueContract.View mView;
    private AchievementValueContract.Model mModel;

    public AchievementValuePresenter(AchievementValueContract.View mView) {
        this.mView = mView;
        this.mModel = new AchievementValueModel();
    }

    @Override
    public void achievementDetails(Map<String, Object> testMap) {

        mModel.achievementDetails(testMap)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<DataObject<List<AchievementDetailsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AchievementDetailsEntity>> objectList) {

                        // A null response or a status other than 1 is turned into an error below,
                        // so it follows the same page-dependent error path as a network failure.
                        if (objectList != null && objectList.getStatus() == 1) {
                            // pageNum is read from the map when the response arrives, through
                            // String.valueOf, so both an Integer 1 and the String "1" match; a
                            // missing key gives "null" and is treated as a later page.
                            if (TextUtils.equals("1", String.valueOf(testMap.get("pageNum")))) {
                                if (objectList.getContent() != null && objectList.getContent().size() > 0) {
                                    // The boolean tells the view that this list is the first page.
                                    mView.achievementDetails(true, objectList.getContent());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (objectList.getContent() != null && objectList.getContent().size() > 0) {
                                    mView.achievementDetails(false, objectList.getContent());
                                } else {
                                    mView.loadMoreAppListEnd();
                                }
                            }
                        } else {
                            // An empty response gives an empty message, which then reaches
                            // showErrorView on the first page.
                            String message = ObjectUtils.isEmpty(objectList) ? "" : objectList.getMsg();
                            onError(new Throwable(message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView != null) {
                            // pageNum is checked again here, so a first-page failure shows the
                            // error view with the message and a later-page failure only marks the
                            // load-more as failed.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(testMap.get("pageNum")))) {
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
