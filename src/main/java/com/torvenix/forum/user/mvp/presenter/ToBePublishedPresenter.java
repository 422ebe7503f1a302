/*
 * Fetches the list for the to-be-published screen and passes it to the view on the main thread,
 * after subscribing on the IO scheduler. A reply that arrives but is unusable yields an empty
 * list, while a failed request yields null, so the view can tell no items apart from an error.
 */
package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;
import com.torvenix.forum.user.mvp.model.ToBePublishedModel;
import com.torvenix.forum.utils.ConstantUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToBePublishedPresenter implements ToBePublishedContract.Presenter {
    private ToBePublishedContract.View mView;
    private ToBePublishedContract.Model mModel;

    public ToBePublishedPresenter(ToBePublishedContract.View mView) {
        this.mView = mView;
        // The model is created here, not injected.
        mModel = new ToBePublishedModel();
    }

    @Override
    public void getInterface(Map<String, String> params) {
        mModel.getInterface(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ForumDataObject<List<ToBePulishedData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ToBePulishedData>> result) {
                        // For example, a state equal to ConstantUtils.state with a zero-length
                        // data list still gives the view a new empty ArrayList, never the server's
                        // list.
                        if (result == null || result.getData() == null || result.getData().size() <= 0 || !TextUtils.equals(ConstantUtils.state, result.getState())) {
                            mView.getInterface(new ArrayList<>());
                            return;
                        }
                        mView.getInterface(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null here, not an empty list, marks the request itself as failed.
                        mView.getInterface(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
