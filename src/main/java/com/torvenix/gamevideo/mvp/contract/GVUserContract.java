package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import java.util.Map;

public interface GVUserContract {

    public interface Model {
        Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> map);

        Flowable<GVDataObject> alterAttention(Map<String, String> map);
    }

    public interface View {
        void getUserData(GVUserBean data);

        void alterAttention(GVDataObject data);
    }

    public interface Presenter {
        void getUserData(Map<String, String> params);

        void alterAttention(Map<String, String> params);
    }
}
