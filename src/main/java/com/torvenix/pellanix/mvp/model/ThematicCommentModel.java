/*
 * Provides two BmTaskCenterModule requests for a themed topic: loading its comments and sending a
 * praise.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Model of ThematicComment: the requests go to BmTaskCenterModule.
 */
public class ThematicCommentModel implements ThematicCommentContract.Model {

    /**
     * Returns a stream of CommentListInfo lists; paging keys come from the caller's map.
     */
    @Override
    public Flowable<DataObject<List<CommentListInfo>>> specialComments(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialComments(params);
    }

    /**
     * The raw DataObject leaves the content untyped, so callers act on its status and message.
     */
    @Override
    public Flowable<DataObject> specialPraise(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialPraise(params);
    }
}
