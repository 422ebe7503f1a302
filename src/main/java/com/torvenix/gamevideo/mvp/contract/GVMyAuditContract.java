/*
 * Contract for an audit list. The Presenter takes a request map, the Model returns a GVDataObject
 * holding a List<GVAuditBean>, and the View receives the bare list.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.gamevideo.bean.GVAuditBean;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;

public interface GVMyAuditContract {
    public interface Model {
        Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> map);
    }

    public interface View {
        void getAuditBeanList(List<GVAuditBean> auditBeans);
    }

    public interface Presenter {
        void getAuditBeanList(Map<String, String> map);
    }
}
