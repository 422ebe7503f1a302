package com.torvenix.pellanix.mvp.contract;

import java.util.Map;
import java.util.Map;



/**
 * Contract of Coupon: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CouponContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

        void getCoupons(Map<String,String> dataMap);

    }
}
