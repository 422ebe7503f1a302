/*
 * Contract for a fans list and the alterAttention request. The Presenter takes string maps like
 * the Model does, and the View gets the bare List<GVFansBean> and, for alterAttention, the raw
 * GVDataObject reply.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import java.util.List;
import java.util.Map;

public interface GVMyFansContract {

    public interface Model {
        Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> map);

        Flowable<GVDataObject> alterAttention(Map<String, String> map);
    }

    public interface View {
        void getFansBeanList(List<GVFansBean> list);

        void alterAttention(GVDataObject dataObject);
    }

    public interface Presenter {
        void getFansBeanList(Map<String, String> param);

        void alterAttention(Map<String, String> param);
    }
}
