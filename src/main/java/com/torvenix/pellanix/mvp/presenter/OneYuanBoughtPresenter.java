/*
 * Fetches the one-yuan gift bag offer and reports it to the view as a result code plus content,
 * with the request on a background thread and delivery on the main thread. While a view is
 * attached, every outcome, including transport errors, reaches it through the same
 * getOneYuanGiftBag call.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.OneYuanGiftBagEntity;
import com.torvenix.pellanix.mvp.contract.OneYuanBoughtContract;
import com.torvenix.pellanix.mvp.model.OneYuanBoughtModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OneYuanBoughtPresenter implements OneYuanBoughtContract.Presenter {

    private OneYuanBoughtContract.View mView;
    private OneYuanBoughtContract.Model mModel;

    public OneYuanBoughtPresenter(OneYuanBoughtContract.View view) {
        this.mView = view;
        mModel = new OneYuanBoughtModel();
    }

    @Override
    public void getOneYuanGiftBag(Map<String, Object> params) {
        mModel.getOneYuanGiftBag(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<OneYuanGiftBagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<OneYuanGiftBagEntity> data) {
                        // A missing view ends the handling here, before the reply is inspected.
                        if (mView == null) {
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(data)) {
                            // Code 1 carries content only when the status is 1 and the content is
                            // non-empty. Status 22501040 is passed on as its own code with no
                            // content. Anything else, such as status 1 with empty content, becomes
                            // code 0.
                            if (ObjectUtils.isNotEmpty(data.getContent()) && data.getStatus() == 1) {
                                mView.getOneYuanGiftBag(1,data.getContent());
                            } else if (data.getStatus() == 22501040){
                                mView.getOneYuanGiftBag(22501040,null);
                            } else {
                                mView.getOneYuanGiftBag(0,null);

                            }
                        } else {
                            mView.getOneYuanGiftBag(0,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Failures use the same code 0 as unusable replies, so the view cannot
                            // tell the two apart.
                            mView.getOneYuanGiftBag(0,null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
