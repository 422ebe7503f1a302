/*
 * Loads hot search keywords through the model built in the constructor and passes them to the
 * contract view. keyWord produces exactly one view call per result: the keyword list when the
 * response succeeded, null otherwise. Unlike most presenters here, it implements the contract
 * directly without extending BasePresenter.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;
import com.torvenix.pellanix.mvp.model.BmSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class BmSearchPresenter implements BmSearchContract.Presenter {

    private BmSearchContract.View mView;
    private BmSearchContract.Model mModel;

    public BmSearchPresenter(BmSearchContract.View view) {
        this.mView = view;
        this.mModel = new BmSearchModel();
    }

    @Override
    public void keyWord(Map<String, Object> map) {
        // Each path ends in exactly one keyWord call, with a list or null, so the view handles all
        // failures in one place.
        mModel.keyWord(map)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.keyWord(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> dataObject) {
                        // A null response, null content and a status other than 1 all map to null,
                        // the same value onError sends.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.keyWord(dataObject.getContent());
                            }
                        } else {
                            if (mView != null) {
                                mView.keyWord(null);
                            }
                        }
                    }
                });
    }
}
