/*
 * Fetches the tab indicator data for a systemId and hands it, or null, to the view. Failed
 * attempts go through retryWhen with RetryWithDelay(2, 3), which decides whether to resubscribe
 * before onError is reached. Both subscribing and observing are on the main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.model.PlayOnlineListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 在线玩游戏Presenter *
 */
public class PlayOnlineListPresenter implements PlayOnlineListContract.Presenter {

    private PlayOnlineListContract.View mView;
    private PlayOnlineListContract.Model mModel;

    public PlayOnlineListPresenter(PlayOnlineListContract.View view) {
        this.mView = view;
        mModel = new PlayOnlineListModel();

    }

    @Override
    public void getTabIndicatorList(String systemId) {
        // The empty doOnSubscribe and doFinally hooks have no effect on the result.
        mModel.getTabIndicatorList(systemId)
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new Observer<DataObject<BmIndicatorEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataObject<BmIndicatorEntity> onLineDatas) {

                // When the view or the body is null, no callback is made at all, unlike onError,
                // which always reports null.
                if (mView != null && onLineDatas != null) {
                    if (onLineDatas.getStatus() == 1) {
                        mView.getTabIndicatorList(onLineDatas.getContent());
                    } else {
                        // A non-success status gives the view the same null that a failed request
                        // gives.
                        mView.getTabIndicatorList(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getTabIndicatorList(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
