/*
 * Groups three independent requests. allPrivilege is a Retrofit Call with String-valued params,
 * while checkVip and vipBagDetail are Observables with Object-valued params. Each View callback
 * receives the bare payload, and no error callback is declared.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of VipGiftDetail: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface VipGiftDetailContract {

    interface Model {

        /**
         * Has the same signature as allPrivilege in VipPrivilegeContract.Model.
         */
        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> params);

        Observable<DataObject<BmUserVipStatusInfo>> checkVip(Map<String, Object> params);

        Observable<DataObject<GiftBagEntity>> vipBagDetail(Map<String, Object> params);

    }

    interface View {

        void allPrivilege(VipPricilegeBean bean);

        void checkVip(BmUserVipStatusInfo info);

        void vipBagDetail(GiftBagEntity entity);

    }

    interface Presenter {

        void allPrivilege(Map<String, String> params);

        void checkVip(Map<String, Object> params);

        void vipBagDetail(Map<String, Object> params);

    }
}
