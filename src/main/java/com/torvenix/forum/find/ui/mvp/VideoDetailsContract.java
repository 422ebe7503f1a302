/*
 * Fixes the MVP split of the video details page. Every Model call returns a Flowable wrapping
 * GVDataObject, most taking a string map. The Persenter mostly takes plain ids, times and
 * callbacks, and the View only receives a refreshed video list.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

public interface VideoDetailsContract {

    interface Model {
        Flowable<GVDataObject> downloadReport(Map<String, String> params);
        Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(Map<String, String> params);
        /**
         * is_exam is the one call whose map holds Object values, and it takes no arguments on the
         * Persenter side.
         */
        Flowable<GVDataObject> is_exam(Map<String, Object> params);
        Flowable<GVDataObject> noInterest(Map<String, String> params);
        Flowable<GVDataObject> sharingReport(Map<String, String> params);
        Flowable<GVDataObject> userActiveReport(Map<String, String> params);
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);
        Flowable<GVDataObject> videoFollow(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
        Flowable<GVDataObject> videoPraise(Map<String, String> params);
        /**
         * videoShareInfo takes the id as a String here but as an int on the Persenter. Its result
         * reaches the caller through HttpBack rather than the View.
         */
        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String video_id);
    }

    interface Persenter {
        void downloadReport(long user_id, int video_id, String app_id);
        void getVideoListData(int pageStart,String keyID);
        void is_exam();
        void noInterest(int video_id,String flag, int position);
        void sharingReport(int video_id);
        void userActiveReport(String create_time, String out_time);
        void userBrowsingReport(String app_id, int video_id);
        void videoFollow(Map<String, String> params, HttpBack back);
        void videoPlayTime(int video_id, long secondsWatched);
        void videoPraise(Map<String, String> params, HttpBack back);
        void videoShareInfo(int video_id, HttpBack<VideoShareBean> back);
    }

    interface View {
        void videoHomeRefreshView(List<GameVideoHomeBean> homeBeans);
    }
}
