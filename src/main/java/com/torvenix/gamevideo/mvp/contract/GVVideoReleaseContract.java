package com.torvenix.gamevideo.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import java.util.Map;

public interface GVVideoReleaseContract {

    public interface Model {
        Flowable<GVDataObject> videoRelease(Map<String, Object> map);

        Flowable<GVDataObject> videoRestartRelease(Map<String, Object> map);

        Flowable<DataObject<GVUploadInfo>> getUploadInfo(String id);
    }

    public interface View {
        void getUploadInfo(GVUploadInfo uploadInfo);

        void relseaseView(GVDataObject gvDataObject);
    }

    public interface Persenter {
        void UploadInfo();

        void videoRelease(String videoUrl, String title, String appName, String appId, String userId, String videoCoverImg, int width, int height, long duration);

        void videoRestartRelease(Map<String, Object> params);
    }
}
