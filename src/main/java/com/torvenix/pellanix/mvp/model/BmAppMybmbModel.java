/*
 * Data for a user's bean and card page, drawn from two modules: three calls go to
 * BamenCashFlowModule.getInstance() and myMine goes to BamenApiModule.getInstance(). Card details
 * and channel switches are Retrofit Calls taking String-to-String maps, while the bean balance and
 * page switches are Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmAppMybmbContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmAppMybmbModel implements BmAppMybmbContract.Model {


    @Override
    public Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> map) {
        return BamenCashFlowModule.getInstance().bmbCarddateils(map);
    }


    /**
     * Takes no arguments and calls the module's getUserExtend, so this layer passes no user
     * identifier.
     */
    @Override
    public Flowable<DataObject<BamenPeas>> getNewBamenPeas() {
        return BamenCashFlowModule.getInstance().getUserExtend();
    }

    @Override
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map) {
        return BamenCashFlowModule.getInstance().channelSwitch(map);
    }

    /**
     * myMine also takes no arguments and returns a PageSwitchBean from BamenApiModule rather than
     * the cash-flow module.
     */
    @Override
    public Flowable<DataObject<PageSwitchBean>> myMine() {
        return BamenApiModule.getInstance().myMine();
    }

}
