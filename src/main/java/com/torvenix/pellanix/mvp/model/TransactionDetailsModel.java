/*
 * Gathers transaction-detail data from two modules: balance and recharge results from
 * BamenApiModule, and usage records from BamenCashFlowModule. The two Call methods take
 * String-valued maps and the Flowable method takes Object values, so callers must build the
 * matching map type for each.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class TransactionDetailsModel implements TransactionDetailsContract.Model {
    @Override
    public Call<DataObject<SwitchMineBean>> myMine(Map<String, String> params) {
        return BamenApiModule.getInstance().myMine(params);
    }

    @Override
    public Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> params) {
        return BamenApiModule.getInstance().rechargeSucceed(params);
    }

    @Override
    public Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> params) {
        // Returns one page of UseRecordsBean wrapped in ModelPageInfo; nothing is sent until the
        // caller executes or enqueues the Call.
        return BamenCashFlowModule.getInstance().userecords(params);
    }
}
