/*
 * The Presenter receives the AppVoucherEntity together with the parameter map, but the Model sees
 * only the map and returns a Flowable of a raw DataObject. The View gets both positions, the item,
 * a success flag and a message in a single callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.appdetails.AppVoucherEntity;
import java.util.Map;

/**
 * Contract of ZeroYuanTag: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ZeroYuanTagContract {

    interface Model {

        Flowable<DataObject> receiveVouchers(Map<String, Object> params);

    }

    interface View {

        void receiveVouchers(int adapterPosition, int voucherPosition, AppVoucherEntity voucherItem, boolean isSuccess, String msg);

    }

    interface Presenter {

        void receiveVouchers(AppVoucherEntity appVoucherEntity, Map<String, Object> mapParams);

    }
}
