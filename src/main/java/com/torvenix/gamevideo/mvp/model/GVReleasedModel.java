/*
 * Feeds the released screen's model with two list queries, a follow list and a released list. It
 * also handles the play time report and the like change. All four are forwarded to
 * GameVideoModule.getInstance(), each Flowable is returned unchanged, and the maps pass through as
 * given.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVReleasedModel implements GVMyReleasedContract.Model{


    @Override
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> map) {
        return GameVideoModule.getInstance().getFollowList(map);
    }

    @Override
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> map) {
        return GameVideoModule.getInstance().getReleasedList(map);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPlayTime(params);
    }

    /**
     * Both list queries return typed lists; the play time and like actions return a raw
     * GVDataObject.
     */
    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return GameVideoModule.getInstance().alterLike(params);
    }


}
