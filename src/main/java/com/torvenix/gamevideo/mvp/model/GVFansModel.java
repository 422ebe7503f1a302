/*
 * Forwards the fans list query and the attention change to the GameVideoModule instance from
 * getInstance(). Each Flowable is returned unchanged, and the map is passed through as given.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 粉丝
 */
public class GVFansModel implements GVMyFansContract.Model{


    @Override
    public Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> map) {
        return GameVideoModule.getInstance().getFansBeanList(map);
    }

    /**
     * Returns a raw GVDataObject, so only the result envelope, with no typed body, reaches the
     * caller.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> map) {
        return GameVideoModule.getInstance().alterAttention(map);
    }

}
