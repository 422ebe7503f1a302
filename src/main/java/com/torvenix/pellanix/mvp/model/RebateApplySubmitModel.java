/*
 * Groups four rebate requests from the shared BmTaskCenterModule instance: two that load game
 * info, from the application side and from the record side, and two that submit. Every stream
 * emits its bean or Message directly, without a DataObject wrapper.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of RebateApplySubmit: each request goes unchanged to BmTaskCenterModule.
 */
public class RebateApplySubmitModel implements RebateApplySubmitContract.Model {

    /**
     * Game info from the application side, returned as RebateApplyGameInfosBean.
     */
    @Override
    public Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateApplyGameInfo(params);
    }

    /**
     * Game info from the record side, returned as RebateRecordGameInfosBean, a separate type from
     * the one above.
     */
    @Override
    public Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateRecordGameInfo(params);
    }

    /**
     * Both submit calls emit a plain Message, so the caller reads the outcome from that Message.
     */
    @Override
    public Flowable<Message> requestApplySubmit(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().requestApplySubmit(params);
    }

    /**
     * Same shape as requestApplySubmit, but sent through the module's requestReApplySubmit call.
     */
    @Override
    public Flowable<Message> requestReApplySubmit(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().requestReApplySubmit(params);
    }
}
