/*
 * Serves the comment screen's model by handing each request to the GameVideoModule instance from
 * getInstance() and returning its Flowable unchanged. The class keeps no fields and calls
 * getInstance() afresh on every call, so instances are interchangeable. The params map goes
 * through as given: nothing here adds, checks or copies keys.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVCommentModel implements GVCommentContract.Model {
    /**
     * Only this method and videoComments carry a typed payload; the other four return a raw
     * GVDataObject, so their callers get no typed body.
     */
    @Override
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> params) {
        return GameVideoModule.getInstance().getMoreReply(params);
    }

    @Override
    public Flowable<GVDataObject> commentPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().commentPraise(params);
    }

    @Override
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params) {
        return GameVideoModule.getInstance().videoComments(params);
    }

    @Override
    public Flowable<GVDataObject> sendComment(Map<String, String> params) {
        return GameVideoModule.getInstance().sendComment(params);
    }

    @Override
    public Flowable<GVDataObject> sendCommentReply(Map<String, String> params) {
        return GameVideoModule.getInstance().sendCommentReply(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPraise(params);
    }

}
