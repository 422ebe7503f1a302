package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import java.util.List;
import java.util.Map;

public interface VideoReportingContract {
    public interface View {
        void addReportRefreshView(GVDataObject gvDataObject);

        void reprotRefreshView(List<GVReportShareBean> data);
    }

    public interface Model {
        Flowable<GVDataObject<List<GVReportShareBean>>> reason();

        Flowable<GVDataObject> addReport(Map<String, String> map);
    }

    public interface Presenter {
        void addReport(String video_id, String content, String dictionary_id, String state);

        void reason();
    }
}
