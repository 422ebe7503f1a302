package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.Map;
import java.util.List;
import com.torvenix.gamevideo.bean.GVShangMoreBean;

public interface GVShangMoreContract {
    public interface Model {
        Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> map);
    }

    public interface View {
        void refreshView(List<GVShangMoreBean> shangMoreBeans);
    }

    public interface Presenter {
        void getShangMore(String foreignId, String rewardType, String rewardUserId, int pageStart, int pageMax);
    }
}
