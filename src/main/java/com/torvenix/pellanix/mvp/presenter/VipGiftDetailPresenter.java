/*
 * Loads data for a VIP gift detail screen: the privilege list, the user's VIP status and a gift
 * bag's details, each fetched through the model and handed to the view. allPrivilege uses an
 * enqueued Retrofit call and answers a set view on every path with a VipPricilegeBean whose
 * request-success flag says whether the data is real. checkVip and vipBagDetail use RxJava streams
 * run on the io scheduler and delivered on the main thread. Status 1 with content counts as
 * success. The three methods share only the view, context and model, and can be called in any
 * order.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import com.torvenix.pellanix.mvp.contract.VipGiftDetailContract;
import com.torvenix.pellanix.mvp.model.VipGiftDetailModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipGiftDetailPresenter implements VipGiftDetailContract.Presenter{
    private VipGiftDetailContract.Model mModel;
    private VipGiftDetailContract.View mView;
    private Context mContext;

    public VipGiftDetailPresenter(VipGiftDetailContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = new VipGiftDetailModel();
    }


    @Override
    public void allPrivilege(Map<String, String> params) {
        mModel.allPrivilege(params).enqueue(new Callback<DataObject<VipPricilegeBean>>() {
            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                // All three checks must hold. For example, a body with status 1 but null content
                // falls to the else branch, and the view gets an empty bean flagged false.
                if(response.body()!=null&&response.body().getContent()!=null&&response.body().getStatus()==1){
                    VipPricilegeBean vipPricilegeBean=response.body().getContent();
                    // The flag lets the view tell server data apart from the placeholder beans
                    // built with false in the failure paths.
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
    public void checkVip(Map<String, Object> params) {
        mModel.checkVip(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<BmUserVipStatusInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<BmUserVipStatusInfo> o) {
                        // The view hears only on success. A failed status gives no view callback,
                        // only a toast of the server message when one is present.
                        if(ObjectUtils.isNotEmpty(o)){
                            if (ObjectUtils.isNotEmpty(o.getContent()) && (o).getStatus() == 1) {
                                mView.checkVip(o.getContent());
                            }else {
                                if(!TextUtils.isEmpty(o.getMsg())){
                                    BMToast.show(mContext, o.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error shows the same fixed busy message whatever the
                        // throwable holds, and the view is not told.
                        BMToast.show(mContext, "系统繁忙，请稍后再试~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void vipBagDetail(Map<String, Object> params) {
        mModel.vipBagDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<GiftBagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<GiftBagEntity> o) {
                        // For the gift bag, null is the view's failure value. It is sent for a
                        // non-1 status, empty content and stream errors, but an empty reply object
                        // produces no call.
                        if(ObjectUtils.isNotEmpty(o)){
                            if (ObjectUtils.isNotEmpty(o.getContent()) && (o).getStatus() == 1) {
                                mView.vipBagDetail(o.getContent());
                            }else{
                                mView.vipBagDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.vipBagDetail(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
