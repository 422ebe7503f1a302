/*
 * Sends two new-user welfare requests on a background thread and reports on the main thread. One
 * claims the welfare and tells the view only of success. The other fetches reward details for
 * display. A status of 1 marks success in both, but each request handles other outcomes
 * differently.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;
import com.torvenix.pellanix.mvp.model.NewerWelfareModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewerWelfarePresenter implements NewerWelfareContract.Presenter{

    private Context mContext;
    private NewerWelfareContract.Model mModel;
    private  NewerWelfareContract.View mView;

    public NewerWelfarePresenter(Context context,NewerWelfareContract.View view){
        this.mContext = context;
        this.mView = view;
        this.mModel = new NewerWelfareModel();
    }

    /**
     * A reply whose status is not 1 is routed through onError, so its server message is shown as a
     * toast, the same as a network failure. A null reply produces no callback.
     */
    @Override
    public void receiveWelfare(Map<String, Object> map) {
        mModel.receiveWelfare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(mContext,e.getMessage());
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null){
                            if (dataObject.getStatus() == 1) {
                                mView.receiveSuccess();
                            }else {
                                onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * On any failure the view gets null, so it must handle a missing reward. A null reply, or one
     * whose status is not 1, produces no callback at all.
     */
    @Override
    public void rewardInfo(Map<String, Object> map) {
        mModel.rewardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserWelfare>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.rewardInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<BmNewUserWelfare> bmNewUserWelfareDataObject) {
                        if (bmNewUserWelfareDataObject != null){
                            if (bmNewUserWelfareDataObject.getStatus() == 1) {
                                if (mView != null){
                                    mView.rewardInfo(bmNewUserWelfareDataObject.getContent());
                                }
                            }
                        }
                    }
                });
    }


}
