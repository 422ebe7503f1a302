/*
 * Loads the current user's comments as a list stream from the shared BmTaskCenterModule instance,
 * keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Data source of MyComment: each request goes unchanged to BmTaskCenterModule.
 */
public class MyCommentModel implements MyCommentContract.Model {

    /**
     * Any paging keys travel in the caller's map, and the caller subscribes and picks the threads.
     */
    @Override
    public Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().myComment(params);
    }
}
