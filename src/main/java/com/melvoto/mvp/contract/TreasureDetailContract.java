/*
 * Declares the roles for a treasure detail screen and its purchase flow: loading details, fetching
 * purchase information, then paying. Each Model step returns a Flowable wrapping an AtDataObject.
 * The View has separate error callbacks for detail loading, payment information, payment and
 * network failure, so each step's failure can be shown in its own way.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface TreasureDetailContract {
    interface Model{
        Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(Map<String, Object> params);

        Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(Map<String, Object> params);

        /**
         * The payload is a plain String, matching the String parameter of View.paymentResult.
         */
        Flowable<AtDataObject<String>> buyTreasure(Map<String, Object> params);
    }

    interface View{
        void getTreasureDetail(TreasureDetailBean data);
        void getTreasureBuyInfo(TreasureBuyBean data);
        void paymentResult(String data);
        void onError(String e);
        void onPayError(String e);
        void getPayInfoError(String e);
        /**
         * onNetError takes no message, unlike the three error callbacks above it.
         */
        void onNetError();
    }
    interface Presenter{
        void getTreasureDetail(Map<String, Object> params);
        void readyToBuyTreasure(Map<String, Object> params);
        void buyTreasure(Map<String, Object> params);
    }
}
