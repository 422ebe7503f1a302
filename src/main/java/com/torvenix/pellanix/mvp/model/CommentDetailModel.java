/*
 * Backs the comment detail screen with task center requests: app details, then paired app and
 * special variants for listing replies, praising and adding replies. Each method passes its map
 * straight to the module singleton and keeps no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class CommentDetailModel implements CommentDetailContract.Model {
    /**
     * Returns an Observable while every other method here returns a Flowable.
     */
    @Override
    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(map);
    }

    /**
     * Special and app reply lists share the CommentReplyInfo result type and differ only in which
     * module method is called.
     */
    @Override
    public Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().specialReplyList(map);
    }

    @Override
    public Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appReplyList(map);
    }

    /**
     * Praise and reply submissions all return a raw DataObject with no typed payload.
     */
    @Override
    public Flowable<DataObject> appPraise(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appPraise(map);
    }

    @Override
    public Flowable<DataObject> specialPraise(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().specialPraise(map);
    }

    @Override
    public Flowable<DataObject> addAppReply(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().addAppReply(map);
    }

    @Override
    public Flowable<DataObject> addSpecialReply(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().addSpecialReply(map);
    }
}
