/*
 * Declares the on-sale list with two actions, changing the price and taking goods off sale, plus
 * the same paged reason lookup the review list uses. Both actions return a bare AtDataObject.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.InAuditBean;
import com.pellanix.basecommonlib.entity.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 出售中
 */
public interface InSaleContract {
    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String, Object> paramsMap);

        Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();

        Flowable<AtDataObject> modifyPrice(Map<String, Object> paramsMap);

        Flowable<AtDataObject> pullOffShelves(Map<String, Object> paramsMap);
    }

    interface View {
        void inSale(List<InAuditBean> value);

        /**
         * Takes a type string, unlike the review list's onSuccess, which takes no arguments.
         */
        void onSuccess(String type);

        void reason(List<ReportShareBean> reasonData);
    }

    interface Presenter {
        void inSale(Map<String, Object> data);

        void modifyPrice(Map<String, Object> data);

        void pullOffShelves(Map<String, Object> data);

        void reason();
    }
}
