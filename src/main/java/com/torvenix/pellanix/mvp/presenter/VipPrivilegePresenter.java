/*
 * Backs a VIP privilege screen with three requests: the achievement task list, the full privilege
 * list and clearing a red-dot marker by code. achievementTaskList runs as an RxJava stream on the
 * io scheduler with results delivered on the main thread, and sends the view null on any failure.
 * allPrivilege uses an enqueued Retrofit call and sends a VipPricilegeBean whose request-success
 * flag marks real data. redPointCancel fires its request and ignores the reply. The view is shared
 * by all callbacks, and the model is created once per presenter.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import com.torvenix.pellanix.mvp.model.VipPrivilegeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPrivilegePresenter extends BasePresenter implements VipPrivilegeContract.Presenter {
    private VipPrivilegeContract.View mView;
    private VipPrivilegeContract.Model mModel;

    public VipPrivilegePresenter(VipPrivilegeContract.View view) {
        mView = view;
        mModel = new VipPrivilegeModel();
    }

    @Override
    public void achievementTaskList(Map<String, Object> params) {
        mModel.achievementTaskList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<LeadingTheWayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<LeadingTheWayEntity> o) {
                        // One combined test applies here: the reply object, its content and status
                        // 1 are all required, and anything else sends null so the view can show
                        // its empty state.
                        if(ObjectUtils.isNotEmpty(o) && ObjectUtils.isNotEmpty(o.getContent()) && (o).getStatus() == 1){
                            mView.achievementTaskList(o.getContent());
                        }else{
                            mView.achievementTaskList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.achievementTaskList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void allPrivilege(Map<String, String> params) {
        mModel.allPrivilege(params).enqueue(new Callback<DataObject<VipPricilegeBean>>() {
            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                // The rule matches the gift detail presenter: a non-null body with content and
                // status 1 is success; anything else gives the view new VipPricilegeBean(false).
                if(response.body()!=null && response.body().getContent()!=null && response.body().getStatus()==1){
                    VipPricilegeBean vipPricilegeBean = response.body().getContent();
                    vipPricilegeBean.setRequestSuccess(true);
                    if (null != mView) {
                        mView.allPrivilege(vipPricilegeBean);
                    }
                }else{
                    if (null != mView) {
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }
                }
            }
            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                if (null != mView) {
                    mView.allPrivilege(new VipPricilegeBean(false));
                }
            }
        });
    }
	
	@Override
    public void redPointCancel(Context context,String code) {
        // The marker code is added under "code" to the public parameters that MD5Util builds from
        // the given context.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("code",code);
        mModel.redPointCancel(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to MySubscriber's own handling, and no view method is called.
                        super.onError(e);
                    }
                    @Override
                    public void onNext(DataObject o) {
                    }
                });
    }
}
