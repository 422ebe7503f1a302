/*
 * Checks a verification code and sends a code to a mobile number through the model, running each
 * request on an IO thread and reporting back on the main thread. Both requests follow the same
 * pattern: the view gets true with the server message for status 1, otherwise false with the
 * message when one exists. Responses here are not passed through checkTokenFail.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.contract.VerifyCodeTransactionContract;
import com.melvoto.mvp.model.VerifyCodeTransactionModel;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VerifyCodeTransactionPresenter implements VerifyCodeTransactionContract.Presenter {

    /**
     * Both collaborators are final and fixed at construction; the model is always a new
     * VerifyCodeTransactionModel.
     */
    private final VerifyCodeTransactionContract.View mView;
    private final VerifyCodeTransactionContract.Model mModel;


    public VerifyCodeTransactionPresenter(VerifyCodeTransactionContract.View mView) {
        this.mView = mView;
        this.mModel = new VerifyCodeTransactionModel();
    }

    @Override
    public void checkVerifyCode(String mobile, String verifyCode) {
        mModel.checkVerifyCode(mobile,verifyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // A thrown error is reported as failure with a null message, the same
                        // shape as a null response below.
                        mView.checkVerifyResult(false,null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // Status 1 is the only success; a null response is handled without
                        // throwing, giving false with a null message.
                        if(dataObject != null&&dataObject.getStatus() == 1){
                            mView.checkVerifyResult(true,dataObject.getMsg()) ;
                        }else
                            mView.checkVerifyResult(false,dataObject == null?null:dataObject.getMsg());
                    }
                });
    }

    @Override
    public void send2Mobile(Map<String, Object> params) {
        mModel.send2Mobile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.send2MobileResult(false,null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // Same rule as the code check: for example, status 0 with message text
                        // yields false plus that text.
                        if (dataObject != null&&dataObject.getStatus() == 1) {
                            mView.send2MobileResult(true,dataObject.getMsg());
                        }else
                            mView.send2MobileResult(false,dataObject == null?null:dataObject.getMsg());
                    }
                });
    }
}
