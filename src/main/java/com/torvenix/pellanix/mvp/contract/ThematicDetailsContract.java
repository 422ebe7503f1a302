/*
 * Pairs two Flowable requests in the Model with matching View callbacks. The Presenter passes its
 * parameter map on, and the View receives the bare ThematicDetailsInfo or CommentScore rather than
 * the DataObject wrapper. No error or loading callbacks are declared.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Contract of ThematicDetails: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ThematicDetailsContract {

    interface Model {

        Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> params);

        /**
         * The result type is CommentScore, not a topic type, and the View's specialTopic receives
         * that same type.
         */
        Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> params);

    }

    interface View {

        void specialDetails(ThematicDetailsInfo data);

        void specialTopic(CommentScore data);

    }

    interface Presenter {

        void specialDetails(Map<String, Object> map);

        void specialTopic(Map<String, Object> map);

    }
}
