/*
 * Sends verification-switch changes and status queries through the model on an IO thread and
 * reports one boolean to the view on the Android main thread. Both operations end in the same view
 * callback, enableAccountTransactionVerifyResult, so the view cannot tell which request produced a
 * given answer. Errors, null responses and any status other than 1 all report false.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.melvoto.mvp.model.AccountTransactionVerifyContractModel;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 后台或者消息修改验号开关的控制
 */
public class AccountTransactionVerifyPresenter implements AccountTransactionVerifyContract.Presenter {
    private  AccountTransactionVerifyContract.View mView;
    private AccountTransactionVerifyContract.Model mModel;
    public AccountTransactionVerifyPresenter(AccountTransactionVerifyContract.View view) {
        this.mView=view;
        // The model is built here rather than passed in, so this presenter always uses
        // AccountTransactionVerifyContractModel.
        this.mModel = new AccountTransactionVerifyContractModel();
    }

    @Override
    public void enableAccountTransactionVerify(final Map<String, Object> params) {
        mModel.enableAccountTransactionVerify(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<DataObject>() {
                @Override
                public void onError(Throwable t) {
                    mView.enableAccountTransactionVerifyResult(false);
                }

                @Override
                public void onNext(DataObject dataObject) {
                    if (dataObject!=null&& dataObject.getStatus() == 1){
                        // On success the result echoes the requested value, not a server field.
                        // The comparison is by reference, which matches when the map holds an
                        // Integer boxed from int 1, because Integer.valueOf caches small values.
                        // So put("recycleSwitch", 1) reports true and put("recycleSwitch", 0)
                        // reports false.
                        mView.enableAccountTransactionVerifyResult(Integer.valueOf(1) == params.get("recycleSwitch")?true:false);
                    }else{
                        mView.enableAccountTransactionVerifyResult(false);
                    }
                }
            });
    }

    @Override
    public void getAccountTransactionVerifyEnableStatus(Map<String, Object> map) {
        mModel.getAccountTransactionVerifyEnableStatus(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<DataObject<AccountTransactionVerifyBean>>() {
                @Override
                public void onError(Throwable t) {
                    mView.enableAccountTransactionVerifyResult(false);
                }

                @Override
                public void onNext(DataObject<AccountTransactionVerifyBean> dataObject) {
                    if (dataObject!=null&& dataObject.getStatus()==1&&dataObject.getContent()!=null){
                        // Content with recycleSwitch 1 reports enabled; any other value, or
                        // missing content, reports false.
                        mView.enableAccountTransactionVerifyResult(dataObject.getContent().getRecycleSwitch()==1?true:false);
                    }else{
                        mView.enableAccountTransactionVerifyResult(false);
                    }
                }
            });
    }
}
