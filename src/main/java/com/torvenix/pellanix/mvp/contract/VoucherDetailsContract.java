package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import retrofit2.Call;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import java.util.Map;

/**
 * Contract of VoucherDetails: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface VoucherDetailsContract {

    interface Model {

        Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> function);

    }

    interface View {

        void voucherDetails(CashCouponDetailsBean results);

    }

    interface Presenter {

        void voucherDetails(Map<String, String> params);

    }
}
