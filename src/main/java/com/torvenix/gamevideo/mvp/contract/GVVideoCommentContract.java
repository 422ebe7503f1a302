package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import java.util.Map;

public interface GVVideoCommentContract {

    public interface Model {
        Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params);

        Flowable<GVDataObject> sendComment(Map<String, String> params);

        Flowable<GVDataObject> videoFollow(Map<String, String> params);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);

        Flowable<GVDataObject> videoPraise(Map<String, String> params);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);

        Flowable<GVDataObject> downloadReport(Map<String, String> params);
    }

    public interface View {
        void getVideoDetailsInfo(GVVideoDetailsBean mGVVideoDetailsBean);

        void sendComment(GVDataObject dataObject);
    }

    public interface Presenter {
        void getVideoDetailsInfo(Map<String, String> params);

        void userBrowsingReport(String id, int videoId);

        void downloadReport(long userId, int videoId, String id);

        void videoFollow(Map<String, String> params, HttpBack httpBack);

        void videoPraise(Map<String, String> params, HttpBack httpBack);

        void sendComment(Map<String, String> params);

        void videoPlayTime(int videoId, long watchedSecond);
    }
}
