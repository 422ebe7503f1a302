package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import retrofit2.Call;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import java.util.Map;

/**
 * Contract of OneYuanVip: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface OneYuanVipContract {

    interface Model {

        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> function);

    }

    interface View {

        void allPrivilege(VipPricilegeBean vipDotEntity);

        void checkVip(int condition, String btnText);

    }

    interface Presenter {

        void allPrivilege(Map<String, String> params);

    }
}
