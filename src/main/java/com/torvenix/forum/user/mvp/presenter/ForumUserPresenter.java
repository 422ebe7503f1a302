/*
 * Runs the user-page requests from the model and passes each outcome to the view on the Android
 * main thread, after subscribing on the IO scheduler. Both calls report any failure to the view as
 * null, so the view's two callbacks must accept null.
 */
package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForumUserPresenter implements ForumUserContract.Presenter {
    private ForumUserContract.View mView;
    private ForumUserContract.Model mModel;

    public ForumUserPresenter(ForumUserContract.View mView) {
        this.mView = mView;
        // The model is made here rather than passed in, so every presenter gets its own
        // ForumUserModel.
        this.mModel = new ForumUserModel();
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        // Only onNext and onError are overridden here, and the reply is handed to the view as it
        // arrives, with no state check, unlike getUserHead.
        mModel.alterAttention(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.alterAttention(null);
                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        mView.alterAttention(result);
                    }
                });
    }

    @Override
    public void getUserHead(Map<String, String> params) {
        mModel.getUserHead(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ForumDataObject<ForumUserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ForumUserData> result) {
                        // A missing body, missing data or a state that differs from
                        // ConstantUtils.state all count as failure. TextUtils.equals treats two
                        // nulls as equal and one null as unequal, so a null state passes only if
                        // ConstantUtils.state is null too.
                        if (result == null || result.getData() == null || !TextUtils.equals(ConstantUtils.state, result.getState())) {
                            mView.getUserHead(null);
                            return;
                        }
                        mView.getUserHead(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getUserHead(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
