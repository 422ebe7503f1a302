/*
 * Handles video release by passing Object-valued maps for a first release and for a restart to
 * GameVideoModule.getInstance(). It also fetches upload info by id.
 */
package com.torvenix.gamevideo.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoReleaseModel implements GVVideoReleaseContract.Model {

    @Override
    public Flowable<GVDataObject> videoRelease(Map<String, Object> map) {
        return GameVideoModule.getInstance().videoRelease(map);
    }

    @Override
    public Flowable<GVDataObject> videoRestartRelease(Map<String, Object> map) {
        return GameVideoModule.getInstance().videoRestartRelease(map);
    }

    /**
     * Unlike the other two methods, this returns the base library's DataObject rather than
     * GVDataObject, so callers unwrap a different envelope type.
     */
    @Override
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String id) {
        return GameVideoModule.getInstance().getUploadInfo(id);
    }



}
