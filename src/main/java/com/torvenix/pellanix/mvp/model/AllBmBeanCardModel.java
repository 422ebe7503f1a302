/*
 * Card and voucher data access that forwards every call to BamenCashFlowModule.getInstance(). The
 * two list queries take String-to-String maps and return Retrofit Calls wrapping a ModelPageInfo
 * page. mergeCard takes a String-to-Object map and returns a Flowable, so callers drive the two
 * styles differently.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class AllBmBeanCardModel implements AllBmBeanCardContract.Model {


    /**
     * As a Retrofit Call, this request runs only when the caller executes or enqueues it, and one
     * Call instance can run only once; clone it to repeat a page request.
     */
    @Override
    public Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> info) {
        return BamenCashFlowModule.getInstance().voucherList(info);
    }

    @Override
    public Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> info) {
        return BamenCashFlowModule.getInstance().bmbCardList(info);
    }

    @Override
    public Flowable<DataObject> mergeCard(Map<String, Object> info) {
        return BamenCashFlowModule.getInstance().mergeCard(info);
    }
}
