/*
 * Backs the video detail and comment screen with one typed details query plus six action and
 * report calls. Each is a direct hand-off to GameVideoModule.getInstance(), with the map passed
 * unchanged and the Flowable returned as is. The class keeps no state, so the order of the report
 * calls is left to the caller.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoCommentModel implements GVVideoCommentContract.Model {
    @Override
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params) {
        return GameVideoModule.getInstance().getVideoDetailsInfo(params);
    }

    /**
     * This call and those below reach the same module methods used by GVCommentModel or
     * GVHomeModel, so changes to those methods affect those screens as well.
     */
    @Override
    public Flowable<GVDataObject> sendComment(Map<String, String> params) {
        return GameVideoModule.getInstance().sendComment(params);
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
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }
    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }

}
