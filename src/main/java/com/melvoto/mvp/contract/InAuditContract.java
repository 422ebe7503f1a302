/*
 * Declares the under-review list: a paged query, a cancel-sale action and a fetch of reason
 * options. reason() takes no arguments, and its paged ReportShareBean result reaches the View as a
 * plain list.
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
 * 审核中
 */
public interface InAuditContract {
    interface Model {
        Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();

        Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String, Object> paramsMap);

        Flowable<AtDataObject> cancelSale(Map<String, Object> paramsMap);
    }

    interface View {
        void inAudit(List<InAuditBean> data);

        void reason(List<ReportShareBean> data);

        /**
         * Carries no data, so the caller must know which action it answers.
         */
        void onSuccess();
    }

    interface Presenter {
        /**
         * Takes no Context, while the Model's inAudit takes one.
         */
        void inAudit(Map<String, Object> account);

        void cancelSale(Map<String, Object> data);

        void reason();
    }
}
