/*
 * Handles a voucher acquisition screen: it lists the vouchers tied to a voucher id, for logged-in
 * and logged-out users, and claims either one voucher or the whole set. Every request is an RxJava
 * stream subscribed on the io scheduler and observed on the main thread. Both list methods report
 * to the same view method, exclusiveList, and pass null on failure, so the view does not need to
 * know which variant ran. Both claim methods call success on status 1, with true for the whole set
 * and false for a single claim, and toast the server message for other statuses.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;
import com.torvenix.pellanix.mvp.model.VoucherAcquisitionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VoucherAcquisitionPresenter implements VoucherAcquisitionContract.Presenter {
    private Context mContext;
    private VoucherAcquisitionContract.View mView;
    private VoucherAcquisitionContract.Model mModel;

    public VoucherAcquisitionPresenter(Context context, VoucherAcquisitionContract.View view) {
        mContext = context;
        mView = view;
        mModel = new VoucherAcquisitionModel();
    }

    @Override
    public void exclusiveList(long voucherId) {
        mModel.exclusiveList(voucherId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GameVouchersBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A stream error gives the view the same null as a bad status.
                        mView.exclusiveList(null);
                    }

                    @Override
                    public void onNext(DataObject<GameVouchersBean> o) {
                        // Only status 1 is checked. Content is passed on as is, so the view can
                        // still receive null on success if the reply carries no content.
                        if(!ObjectUtils.isEmpty(o)  &&  (o).getStatus() == 1){
                            mView.exclusiveList(o.getContent());
                        }else{
                            mView.exclusiveList(null);
                        }
                    }
                });
    }

    /**
     * Handling matches exclusiveList, and the result reaches the view through exclusiveList too;
     * only the model call differs.
     */
    @Override
    public void exclusiveListNotLogin(long voucherId) {
        mModel.exclusiveListNotLogin(voucherId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GameVouchersBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.exclusiveList(null);
                    }

                    @Override
                    public void onNext(DataObject<GameVouchersBean> o) {
                        if(!ObjectUtils.isEmpty(o)  &&  (o).getStatus() == 1){
                            mView.exclusiveList(o.getContent());
                        }else{
                            mView.exclusiveList(null);
                        }
                    }
                });
    }

    @Override
    public void receiveVouchers(Map<String, Object> params) {
        mModel.receiveVouchers(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are left to MySubscriber's own handling, and the view's
                        // success is not called.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject o) {
                        if (!ObjectUtils.isEmpty(o)) {
                            if ((o).getStatus() == 1) {
                                // false marks a single claim made with the caller's parameters, so
                                // the view can tell it apart from receiveWhole.
                                mView.success(false);
                            }else {
                                BMToast.show(mContext, o.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void receiveWhole(long voucherId) {
        mModel.receiveWhole(voucherId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject o) {
                        if (!ObjectUtils.isEmpty(o)) {
                            if ((o).getStatus() == 1) {
                                // true marks that the whole set for this voucher id was claimed.
                                mView.success(true);
                            } else {
                                BMToast.show(mContext, o.getMsg());
                            }
                        }
                    }
                });
    }
}
