/*
 * Fetches the gift bag count for the given parameters and passes the content to the view, or null
 * on failure. The request runs on the io scheduler, and the view is called on the main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.GiftBagCountEntity;
import com.torvenix.pellanix.mvp.contract.AppGiftTabContract;
import com.torvenix.pellanix.mvp.model.AppGiftTabModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AppGiftTabPresenter implements AppGiftTabContract.Presenter {
    private AppGiftTabContract.Model mModel;
    private AppGiftTabContract.View mView;

    public AppGiftTabPresenter(AppGiftTabContract.View view) {
        this.mView = view;
        mModel = new AppGiftTabModel();
    }

    @Override
    public void bagCount(Map<String, Object> param) {
        mModel.bagCount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GiftBagCountEntity>>() {
                    @Override
                    public void onError(Throwable t) {
                        // An error reports null, the same as a failed status.
                        mView.bagCount(null);
                    }

                    @Override
                    public void onNext(DataObject<GiftBagCountEntity> giftBagCountEntityDataObject) {
                        // A response that ObjectUtils treats as empty calls no view method at all,
                        // unlike an error or a failed status, which both report null.
                        if (ObjectUtils.isNotEmpty(giftBagCountEntityDataObject)) {
                            if (ObjectUtils.isNotEmpty(giftBagCountEntityDataObject.getContent()) && giftBagCountEntityDataObject.getStatus() == 1) {
                                mView.bagCount(giftBagCountEntityDataObject.getContent());
                            } else {
                                mView.bagCount(null);
                            }


                        }
                    }
                });
    }
}
