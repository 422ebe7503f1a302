/*
 * Loads the data for the rebate application screen from the shared BmTaskCenterModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of RebateApply: each request goes unchanged to BmTaskCenterModule.
 */
public class RebateApplyModel implements RebateApplyContract.Model {

    /**
     * The stream emits RebateApplyBean itself, not a DataObject wrapper, so any status check rests
     * on that bean.
     */
    @Override
    public Flowable<RebateApplyBean> getRebateApplyData(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateApplyData(params);
    }
}
