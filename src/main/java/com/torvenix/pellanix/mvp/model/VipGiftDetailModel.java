/*
 * Loads VIP gift bag details and VIP status as Observables from BmTaskCenterModule, and the
 * privilege list as a Retrofit Call from BamenCashFlowModule. The privilege call takes a
 * String-valued map, while the other two take Object-valued maps.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.VipGiftDetailContract;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class VipGiftDetailModel implements VipGiftDetailContract.Model {

    /***
     * 获取VIP礼包详情
     */
    @Override
    public Observable<DataObject<GiftBagEntity>> vipBagDetail(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().vipBagDetail(params);
    }

    /****
     * 会员特权列表
     */
    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> params) {
        // Nothing is sent until the caller executes or enqueues the returned Call.
        return BamenCashFlowModule.getInstance().allPrivilege(params);
    }

    /***
     * 检验VIP状态
     */
    @Override
    public Observable<DataObject<BmUserVipStatusInfo>> checkVip(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().checkVip(params);
    }


}
