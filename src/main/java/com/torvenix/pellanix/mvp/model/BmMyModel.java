/*
 * Data access for the personal "my" page, covering task info, bean balances, red point badges,
 * unread messages, the menu, module authentication and sharing. Most calls go to
 * BmTaskCenterModule.getInstance(); getUserExtendMore goes to BamenCashFlowModule, and
 * getModuleUserAuthentication goes to BmCommonModule from the shared base library. The class keeps
 * no state, so each method is an independent request that the presenter can issue in any order.
 * Results mix the Flowable, Observable and Retrofit Call types.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmMyContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmMyModel implements BmMyContract.Model {

    @Override
    public Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().taskInfo(map);
    }

    /**
     * Takes no arguments, like getNewBamenPeas in the card page model, but calls getUserExtendMore
     * rather than getUserExtend.
     */
    @Override
    public Flowable<DataObject<BamenPeas>> getUserExtendMore() {
        return BamenCashFlowModule.getInstance().getUserExtendMore();
    }

    /**
     * The returned Retrofit Call sends nothing until it is executed or enqueued, and one instance
     * can run only once.
     */
    @Override
    public Call<DataObject<BamenPeasBean>> getBamenPeas(long userId, Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getBamenPeas(map);
    }

    /**
     * getRedPointList returns typed RedPointInfo entries, whereas redPointCancel and batchCollect
     * return an untyped DataObject.
     */
    @Override
    public Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getRedPointList(map);
    }

    @Override
    public Flowable<DataObject> batchCollect(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().batchCollect(map);
    }

    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().redPointCancel(map);
    }

    /**
     * Returns an UnReadMessageCountEntity as a Retrofit Call, with no DataObject wrapper around
     * it.
     */
    @Override
    public Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getUnReadMessageCount(map);
    }

    @Override
    public Flowable<MyMenuBean> requestMyMenu(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().requestMyMenu(map);
    }

    /**
     * The contract name getModuleUserAuthentication maps onto
     * BmCommonModule.moduleUserAuthentication, the only call in this class into the base library's
     * module.
     */
    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> getModuleUserAuthentication(Map<String, Object> map) {
        return BmCommonModule.getInstance().moduleUserAuthentication(map);
    }

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getShareInfo(map);
    }

    /**
     * redNumberList is the only method here that returns an Observable; the rest return Flowable
     * or Call.
     */
    @Override
    public Observable<DataObject<List<RedNumberInfo>>> redNumberList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().redNumberList(map);
    }

}
