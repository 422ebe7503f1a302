/*
 * Declares the child-account recycle flow with three calls: listing child accounts, estimating an
 * account's value and applying for recycling; a Context is passed only to the application step.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 小号回收
 */
public interface TrumpetRecoveryContract {
    interface Model {
        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> paramsMap);

        Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String, Object> params);

        Flowable<AtDataObject> applicationForRecycling(Map<String, Object> paramsMap);
    }

    interface View {
        void selectTrumpet(List<TrumpetEntity> list);

        /**
         * Receives the whole envelope, unlike selectTrumpet, which gets the unwrapped list.
         */
        void assessValue(AtDataObject<AccountValueBean> dataObject);

        void onSuccess();
    }

    interface Presenter {
        void applicationForRecycling(Context context, Map<String, Object> params);

        void assessValue(Map<String, Object> params);

        void selectTrumpet(Map<String, Object> params);
    }
}
