/*
 * Drives the reward real-name screen with three requests from RewardRealNameModel: configuration,
 * module user authentication and WeChat authentication. Each Flowable is subscribed on io and
 * observed on the main thread, and the results go to the view. The context is used only for toasts
 * when a WeChat result fails.
 */
package com.pellanix.basecommonlib.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.RewardRealNameContract;
import com.pellanix.basecommonlib.mvp.model.RewardRealNameModel;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RewardRealNamePresenter implements RewardRealNameContract.Presenter {

    private RewardRealNameContract.View mView;
    private RewardRealNameContract.Model mModel;
    private Context mContext;

    public RewardRealNamePresenter(Context context, RewardRealNameContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new RewardRealNameModel();
    }

    @Override
    public void configuration(String versionName, Map<String, Object> map) {
        mModel.configuration(versionName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.configuration(null);
                    }

                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> object) {
                        // Configuration counts as a result only when the response, its content and
                        // a status of 1 are all present. Any other reply, and any error above,
                        // gives the view null, so the view has one failure path.
                        if (null != object && null != object.getContent() && object.getStatus()==1) {
                            mView.configuration(object.getContent());
                        } else {
                            mView.configuration(null);
                        }
                    }
                });
    }

    @Override
    public void moduleUserAuthentication(Map<String, Object> map) {
        // Handled the same way as in ModuleRealNamePresenter. Failures give a fixed busy message,
        // and non-null content counts as success regardless of status. Otherwise the server
        // message is passed on, and a null reply is routed to this onError.
        mModel.moduleUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        if(null != mView)
                        mView.getModuleUserAuthentication(null,"系统繁忙，请稍后重试");
                    }

                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> object) {
                        if(null != object){
                            if (null == mView) return;
                            if (null != object.getContent())
                                mView.getModuleUserAuthentication(object.getContent(), "");
                            else
                                mView.getModuleUserAuthentication(null, object.getMsg());
                        }else{
                            onError(new Throwable("object can not be null"));
                        }
                    }
                });
    }

    @Override
    public void weChatAuthentication(Map<String, Object> map) {
        mModel.weChatAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    // Errors are left to MySubscriber's default handling, and the view gets no
                    // callback.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DataObject object) {
                       // An empty response is dropped without notice, so neither a success call
                       // nor a toast happens.
                       if(ObjectUtils.isEmpty(object)){
                           return;
                       }
                       // A status of 1 means the WeChat verification succeeded. Any other status
                       // shows the server message as a toast instead of calling the view.
                       if(object.getStatus() == 1){
                           mView.success();
                       }else{
                           BMToast.show(mContext, object.getMsg());
                       }
                    }
                });
    }

}
