/*
 * Runs the module user authentication request for a view. The model's Flowable is subscribed on io
 * and observed on the main thread. Every outcome is reported through getModuleUserAuthentication,
 * either as a bean with an empty message or as null with a message.
 */
package com.pellanix.basecommonlib.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;
import com.pellanix.basecommonlib.mvp.model.ModuleRealNameModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ModuleRealNamePresenter implements ModuleRealNameContract.Presenter{

    private ModuleRealNameContract.View mView;
    private ModuleRealNameContract.Model mModel;
    private Context mContext;

    public ModuleRealNamePresenter(Context context, ModuleRealNameContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new ModuleRealNameModel();
    }

    @Override
    public void moduleUserAuthentication(Map<String, Object> map) {
        mModel.moduleUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        // Network or parse failures give the view a fixed busy-system message.
                        // Nothing is delivered if the view reference is null.
                        if(null != mView)
                        mView.getModuleUserAuthentication(null,"系统繁忙，请稍后重试");
                    }

                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> object) {
                        if(null != object){
                            if (null == mView) return;
                            // Status is not checked here: any non-null content counts as success,
                            // and otherwise the server's message is passed on with a null bean.
                            if (null != object.getContent())
                                mView.getModuleUserAuthentication(object.getContent(), "");
                            else
                                mView.getModuleUserAuthentication(null, object.getMsg());
                        }else{
                            // A null response is treated like a failure, so the view receives the
                            // same busy message.
                            onError(new Throwable("object can not be null"));
                        }
                    }
                });
    }
}
