/*
 * Implements the in-sale listing Model: loading items on sale, loading reasons, changing a price
 * and taking an item off the shelf, each by forwarding to the BmAccountTransactionModule
 * singleton. modifyPrice, pullOffShelves and reason reach the same module methods as
 * TransactionDetailsModel. A list screen and a detail screen therefore send identical requests for
 * these actions.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.pellanix.basecommonlib.entity.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class InSaleModel implements InSaleContract.Model{
    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String, Object> paramsMap) {
        // Context is forwarded with the map; the module decides how it is used.
        return BmAccountTransactionModule.getInstance().inSale(context,paramsMap);
    }

    @Override
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        return BmAccountTransactionModule.getInstance().reason();
    }

    @Override
    public Flowable<AtDataObject> modifyPrice(Map<String, Object> paramsMap) {
        // Returns a bare AtDataObject with no payload type, so success can only be judged from the
        // wrapper.
        return BmAccountTransactionModule.getInstance().modifyPrice(paramsMap);
    }

    @Override
    public Flowable<AtDataObject> pullOffShelves(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().pullOffShelves(paramsMap);
    }
}
