/*
 * Implements the tag model by passing each map straight to the matching GameVideoModule method and
 * returning that Flowable as is. No state is kept and nothing orders the calls, so any sequence,
 * such as adding a tag before reading the list, is up to the caller.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVCommentTagModel implements GVCommentTagContract.Model{
    /**
     * This is the only typed result here; the three tag actions return a raw GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> map) {
        return GameVideoModule.getInstance().getTags(map);
    }

    @Override
    public Flowable<GVDataObject> deleteTag(Map<String, String> map) {
        return GameVideoModule.getInstance().deleteTag(map);
    }

    @Override
    public Flowable<GVDataObject> videoTag(Map<String, String> map) {
        return GameVideoModule.getInstance().videoTag(map);
    }

    @Override
    public Flowable<GVDataObject> addTag(Map<String, String> map) {
        return GameVideoModule.getInstance().addTag(map);
    }
}
