/*
 * Implements the in-audit listing Model: loading reasons, loading the in-audit list and cancelling
 * a sale each forward to the BmAccountTransactionModule singleton. reason and cancelSale call the
 * same module methods as InSaleModel and TransactionDetailsModel. Changing those module methods
 * therefore affects all three models.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.pellanix.basecommonlib.entity.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class InAuditModel implements InAuditContract.Model{
    @Override
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        // Takes no parameters, so nothing from the screen shapes this request at this layer.
        return BmAccountTransactionModule.getInstance().reason();
    }

    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String, Object> paramsMap) {
        // Context travels with the map to the module, which decides how to use it.
        return BmAccountTransactionModule.getInstance().inAudit(context,paramsMap);
    }

    @Override
    public Flowable<AtDataObject> cancelSale(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().cancelSale(paramsMap);
    }
}
