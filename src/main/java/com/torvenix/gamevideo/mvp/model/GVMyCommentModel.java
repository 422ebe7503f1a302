/*
 * Serves the user's own comment list and the praise change by delegating to
 * GameVideoModule.getInstance(). Each Flowable is returned as is, and no state is kept.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyCommentModel implements GVMyCommentContract.Model{


    @Override
    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> map) {
        return GameVideoModule.getInstance().getCommentBeanList(map);
    }

    /**
     * Returns a raw GVDataObject, which carries no typed body for the caller.
     */
    @Override
    public Flowable<GVDataObject> alterPraise(Map<String, String> map) {
        return GameVideoModule.getInstance().alterPraise(map);
    }

}
