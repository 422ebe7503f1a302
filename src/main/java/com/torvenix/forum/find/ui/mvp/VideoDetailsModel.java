/*
 * Data layer for the video details presenter, with no state of its own. Every method except
 * getVideoListData hands its parameters to the shared GameVideoModule instance and returns its
 * Flowable unchanged. getVideoListData instead creates an IForumService from RetrofitManager on
 * each call. Nothing is subscribed here, so the caller chooses the threads and handles the
 * results.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoDetailsModel implements VideoDetailsContract.Model {


    public VideoDetailsModel() {
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }

    @Override
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(Map<String, String> params) {
        // Creates a new service proxy on every call. The video list comes from the forum service,
        // not from GameVideoModule.
        return RetrofitManager.getInstance().create(IForumService.class).getVideoListData(params);
    }

    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> params) {
        // Unlike the other requests, this one takes a map with Object values.
        return GameVideoModule.getInstance().is_exam(params);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        return GameVideoModule.getInstance().noInterest(params);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().sharingReport(params);
    }

    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userActiveReport(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> params) {
        return GameVideoModule.getInstance().videoFollow(params);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPlayTime(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPraise(params);
    }

    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String video_id) {
        // Takes only the video id, already converted to a String by the caller.
        return GameVideoModule.getInstance().videoShareInfo(video_id);
    }
}
