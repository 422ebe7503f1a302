/*
 * Asks the model for a tab's status with the given parameters and passes the result to the view,
 * using an RxJava stream subscribed on the io scheduler and observed on the main thread. Content
 * with status 1 goes to the view. A bad status, missing content or a stream error sends null
 * instead, and the view is null-checked before each call.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.home.ZeroYuanTabStatus;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTabContract;
import com.torvenix.pellanix.mvp.model.ZeroYuanTabModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ZeroYuanTabPresenter implements ZeroYuanTabContract.Presenter {
    private ZeroYuanTabContract.Model mModel;
    private ZeroYuanTabContract.View mView;

    public ZeroYuanTabPresenter(ZeroYuanTabContract.View view) {
        mView = view;
        mModel = new ZeroYuanTabModel();
    }

    @Override
    public void getTabStatus(Map<String, Object> mapParams) {
        mModel.getTabStatus(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<ZeroYuanTabStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<ZeroYuanTabStatus> o) {
                        // An empty reply object reaches neither branch, so the view gets no
                        // callback in that case.
                        if(ObjectUtils.isNotEmpty(o)){
                            if(mView != null){
                                // Both conditions must hold. For example, status 1 with null
                                // content still sends null.
                                if(o.getContent() != null && (o).getStatus() == 1){
                                    mView.getTabStatus(o.getContent());
                                }else{
                                    mView.getTabStatus(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.getTabStatus(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
