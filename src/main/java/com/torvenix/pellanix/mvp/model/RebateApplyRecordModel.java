/*
 * Supplies the rebate-record screen by forwarding to the shared BmTaskCenterModule, with one call
 * for the application records and one for a config entry.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class RebateApplyRecordModel implements RebateApplyRecordContract.Model {
    /**
     * 查询返利申请记录
     */
    @Override
    public Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getRebateRecordData(map);
    }

    /**
     * 获取后台服务内容
     */
    @Override
    public Observable<DataObject<CommonSingleConfig>> getCustomerService(String configKey) {
        // The contract's getCustomerService is served by the generic getCommonSingleConfig, so the
        // caller's configKey alone decides which config entry comes back.
        return BmTaskCenterModule.getInstance().getCommonSingleConfig(configKey);
    }
}
