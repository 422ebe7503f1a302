/*
 * Backs the home screen's model with eleven calls, each a one-line hand-off to
 * GameVideoModule.getInstance() whose Flowable is returned unchanged. The class holds no state and
 * adds nothing to the maps. Every request value, and any order among the report calls, is
 * therefore set by the caller.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVHomeModel implements GVHomeContract.Model {

    /**
     * Only this method and videoShareInfo return typed payloads; the others give a raw
     * GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> params) {
        return GameVideoModule.getInstance().getVideoHomeData(params);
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

    /**
     * Unlike the other methods, this takes a bare id string rather than a params map, and it
     * yields a typed VideoShareBean payload.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id) {
        return GameVideoModule.getInstance().videoShareInfo(id);
    }

    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userActiveReport(params);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        return GameVideoModule.getInstance().noInterest(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().sharingReport(params);
    }
    /**
     * Takes a Map<String, Object> body rather than String values, unlike the rest of this class,
     * so callers must build a differently typed map here.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> bodyMap) {
        return GameVideoModule.getInstance().is_exam(bodyMap);
    }
    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }
}
