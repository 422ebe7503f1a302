package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import java.util.List;
import java.util.Map;

/**
 * Contract of MyComment: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyCommentContract {

    interface Model {

        Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> params);

    }

    interface View {

        void myComment(List<CommentListInfo> entity);

    }

    interface Presenter {

        void myComment(Map<String, Object> map);

    }
}
