/*
 * Supplies the list of report reasons and submits a report through GameVideoModule.getInstance(),
 * returning each Flowable unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.VideoReportingContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoReportingModel implements VideoReportingContract.Model{
    /**
     * Takes no arguments, so the caller sets no values for the reasons request.
     */
    @Override
    public Flowable<GVDataObject<List<GVReportShareBean>>> reason() {
        return GameVideoModule.getInstance().reason();
    }

    @Override
    public Flowable<GVDataObject> addReport(Map<String, String> map) {
        return GameVideoModule.getInstance().addReport(map);
    }
}
