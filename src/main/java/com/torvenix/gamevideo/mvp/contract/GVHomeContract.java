/*
 * Contract for the video home data. The Model wraps each home request as a Flowable taking a
 * string map, the Persenter takes typed arguments, and the View receives data through two
 * videoHomeRefreshView overloads while also handing out its MediaPlayerTool. Only the praise,
 * follow and share-info Persenter calls take an HttpBack, and every Persenter method returns void.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import java.util.List;
import java.util.Map;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoShareBean;

public interface GVHomeContract {

    public interface Model {
        Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> params);

        Flowable<GVDataObject> videoFollow(Map<String, String> params);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);

        Flowable<GVDataObject> videoPraise(Map<String, String> params);

        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id);

        Flowable<GVDataObject> userActiveReport(Map<String, String> params);

        Flowable<GVDataObject> noInterest(Map<String, String> params);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);

        Flowable<GVDataObject> sharingReport(Map<String, String> params);

        Flowable<GVDataObject> downloadReport(Map<String, String> params);

        /**
         * is_exam is the one Model method taking Map<String, Object>, matching the body map the
         * service posts, while the Persenter's is_exam takes no arguments.
         */
        Flowable<GVDataObject> is_exam(Map<String, Object> bodyMap);
    }

    public interface View {
        void videoHomeRefreshView(List<GameVideoHomeBean> list, GVUserBehaviour gvUserBehaviour);

        /**
         * This overload takes the whole GVDataObject, whereas the other takes a list and a
         * GVUserBehaviour given separately.
         */
        void videoHomeRefreshView(GVDataObject<GVHomeBean> response);

        MediaPlayerTool getMediaPlayerTool();
    }

    public interface Persenter {
        /**
         * Ids arrive here as long and int, but the Model takes only string maps, so they have to
         * become text before a Model call.
         */
        void downloadReport(long userId, int videoId, String appId);

        void getVideoHomeData(VideoHomeDataRequest homeDataRequest);

        void videoPraise(Map<String, String> params, HttpBack httpBack);

        void videoFollow(Map<String, String> params, HttpBack httpCallback);

        void noInterest(int videoId, String flag, int position);

        void sharingReport(int videoId);

        void userActiveReport(String createTime, String outTime);

        void userBrowsingReport(String appId, int videoId);

        void videoPlayTime(int videoId, long videoSecondWatched);

        void videoShareInfo(int videoId, HttpBack<VideoShareBean> httpCallback);

        void is_exam();
    }
}
