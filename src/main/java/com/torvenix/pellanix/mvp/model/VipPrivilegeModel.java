/*
 * Draws on two modules for the VIP privilege screen. Achievement tasks and red-point clearing come
 * from BmTaskCenterModule, and the full privilege list comes from BamenCashFlowModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of VipPrivilege: each request goes unchanged to BamenCashFlowModule and BmTaskCenterModule.
 */
public class VipPrivilegeModel implements VipPrivilegeContract.Model {

    /**
     * Backed by the module's achievementTaskLis method and returned as an Observable.
     */
    @Override
    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().achievementTaskLis(map);
    }

    /**
     * The three methods return three different types (Observable, Call, Flowable), so the caller
     * subscribes to, executes or enqueues each in its own way.
     */
    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> function) {
        return BamenCashFlowModule.getInstance().allPrivilege(function);
    }

    /**
     * The raw DataObject leaves the content untyped, so callers act on its status and message.
     */
    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().redPointCancel(params);
    }
}
