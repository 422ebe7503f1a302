/*
 * Fetches the user's real-name identity record through AuthenticationMsgModel. The request runs on
 * the IO scheduler, and the result is delivered on the main thread to the view's
 * getUserRealNameInfo.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;
import com.torvenix.pellanix.mvp.model.AuthenticationMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 认证信息
 */
public class AuthenticationMsgPresenter implements AuthenticationMsgContract.Presenter{

    private AuthenticationMsgContract.Model mModel;
    private AuthenticationMsgContract.View mView;
    private Context mContext;

    public AuthenticationMsgPresenter(Context mContext, AuthenticationMsgContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new AuthenticationMsgModel();
    }

    @Override
    public void getUserRealNameInfo(Map<String, Object> paramMap) {
        mModel.getUserRealNameInfo(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserIDInfo>>() {
                    @Override
                    public void onError(Throwable error) {
                        // Errors give the view null, the same value an unsuccessful reply gives,
                        // so the view cannot tell the two apart.
                        mView.getUserRealNameInfo(null);
                    }
                    @Override
                    public void onNext(DataObject<BmUserIDInfo> returnData) {
                        // The record is passed on only for status 1 with non-null content. A null
                        // response, null content or any other status gives null.
                        if(returnData != null && returnData.getContent() != null && returnData.getStatus() == 1) {
                            mView.getUserRealNameInfo(returnData.getContent());
                        }else{
                            mView.getUserRealNameInfo(null);
                        }
                    }
                });
    }
}
