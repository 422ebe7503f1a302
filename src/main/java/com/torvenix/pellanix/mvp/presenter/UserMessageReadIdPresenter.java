package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.model.UserMessageReadIdModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Marks messages as read and hands the answer to the view; a failed request hands it null.
 */
public class UserMessageReadIdPresenter implements UserMessageReadIdContract.Presenter {
    private Context mContext;
    private UserMessageReadIdContract.View mView;
    private UserMessageReadIdContract.Model mModel;

    public UserMessageReadIdPresenter(Context context, UserMessageReadIdContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageReadIdModel();
    }

    @Override
    public void setMsgReadIdState(Map<String, Object> map) {
        mModel.setMsgReadIdState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Message message) {
                        if (mView != null) mView.getMsgReadIdState(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.getMsgReadIdState(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
