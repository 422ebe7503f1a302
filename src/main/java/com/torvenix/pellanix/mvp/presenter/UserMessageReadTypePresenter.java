package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;
import com.torvenix.pellanix.mvp.model.UserMessageReadTypeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Marks messages as read and hands the answer to the view; a failed request hands it null.
 */
public class UserMessageReadTypePresenter implements UserMessageReadTypeContract.Presenter {
    private Context mContext;
    private UserMessageReadTypeContract.View mView;
    private UserMessageReadTypeContract.Model mModel;

    public UserMessageReadTypePresenter(Context context, UserMessageReadTypeContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageReadTypeModel();
    }

    @Override
    public void setMsgReadTypeState(Map<String, Object> map) {
        mModel.setMsgReadTypeState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Message message) {
                        if (mView != null) mView.getMsgReadTypeState(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.getMsgReadTypeState(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
