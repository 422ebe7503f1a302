/*
 * Declares the closed-orders list: a single map-driven query whose AtDataObject-wrapped
 * InAuditBean list reaches View.closed unwrapped.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 已关闭
 */
public interface ClosedContract {
    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String, Object> params);
    }

    interface View {
        void closed(List<InAuditBean> data);
    }

    interface Presenter {
        void closed(Map<String, Object> paramHashMap);
    }
}
