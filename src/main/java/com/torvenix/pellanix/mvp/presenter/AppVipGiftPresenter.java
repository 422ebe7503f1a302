/*
 * Requests VIP gift-bag data through AppVipGiftModel and hands it to the view. The model's
 * observable runs on the IO scheduler and its result arrives on the Android main thread, where a
 * success gives the view the content and a failure gives it null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.mvp.contract.AppVipGiftContract;
import com.torvenix.pellanix.mvp.model.AppVipGiftModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AppVipGiftPresenter implements AppVipGiftContract.Presenter {
    private AppVipGiftContract.Model mModel;
    private AppVipGiftContract.View mView;
    private Context mContext;

    public AppVipGiftPresenter(AppVipGiftContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        // The model is built here rather than passed in, so each presenter creates its own
        // AppVipGiftModel.
        this.mModel = new AppVipGiftModel();
    }

    @Override
    public void vipBagList(Map<String, Object> map) {
        mModel.vipBagList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AppVipGiftEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AppVipGiftEntity> object) {
                        // When ObjectUtils counts the whole response as empty, the view gets no
                        // callback at all. A non-empty response with status 1 and non-empty
                        // content yields the data, and any other non-empty response yields null.
                        if (ObjectUtils.isNotEmpty(object)) {
                            if (ObjectUtils.isNotEmpty(object.getContent()) && object.getStatus() == 1) {
                                mView.vipBagList(object.getContent());
                            } else {
                                mView.vipBagList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mView.vipBagList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
