package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import java.util.Map;

/**
 * Contract of Coupon: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CouponContract {

    interface Model {

    }

    interface View {

    }

    interface CouponView {

        void onResultReceived(DataObject data);

        /** One page of the coupons of a flag (1 usable, 2 used, 3 expired); null when the request failed. */
        void onCouponsLoaded(ModelPageInfo<CashCouponBean> response, String flag);

        void onCardsLoaded(ModelPageInfo<BmCardBean> response);

    }

    interface Presenter {

        void getCoupons(Map<String,String> dataMap);

    }
}
