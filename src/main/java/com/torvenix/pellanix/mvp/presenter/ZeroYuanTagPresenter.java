/*
 * Claims a voucher shown in a list and reports the outcome to the view along with where that
 * voucher sits. The list positions are read from the parameter map before that same map is sent
 * through the model, as an RxJava stream on the io scheduler observed on the main thread. Success
 * and failure both call receiveVouchers on the view with the two positions, the entity passed in,
 * a success flag and a message.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppVoucherEntity;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTagContract;
import com.torvenix.pellanix.mvp.model.ZeroYuanTagModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ZeroYuanTagPresenter implements ZeroYuanTagContract.Presenter {
    private ZeroYuanTagContract.View mView;
    private ZeroYuanTagContract.Model mModel;
    public ZeroYuanTagPresenter(ZeroYuanTagContract.View view) {
        mView = view;
        mModel = new ZeroYuanTagModel();
    }
    /**
     * Returns def only when the key is absent from the map; a present key's value is cast to
     * Integer. For example, a map without "voucherPosition" gives -1.
     */
    private int getOrDefault(Map<String, Object> map, String key, int def){
        if(map.get(key)==null&&!map.containsKey(key)){
            return def;
        }else{
            return (Integer) map.get(key);
        }
    }
    @Override
    public void receiveVouchers(AppVoucherEntity appVoucherEntity, Map<String, Object> mapParams) {
        // Reading the positions before the request captures them as final locals, so the callback
        // reports the row the claim was made for; -1 means the caller gave none.
        final int adapterPosition = getOrDefault(mapParams,"adapterPosition",-1);
        final int voucherPosition = getOrDefault(mapParams,"voucherPosition",-1);
        mModel.receiveVouchers(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The throwable's message becomes the failure text shown to the view.
                            mView.receiveVouchers(adapterPosition, voucherPosition,appVoucherEntity, false, e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(DataObject o) {
                        if (!ObjectUtils.isEmpty(o) && mView != null) {
                            // Status 1 means success. In both branches the server's msg is passed
                            // to the view.
                            if ((o).getStatus() == 1) {
                                mView.receiveVouchers(adapterPosition, voucherPosition,appVoucherEntity, true,o.getMsg());
                            }else {
                                mView.receiveVouchers(adapterPosition, voucherPosition,appVoucherEntity, false,o.getMsg());
                            }
                        }
                    }
                });
    }
}
