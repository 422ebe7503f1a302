/*
 * Splits video comment handling into three roles. The Model returns request Flowables built from
 * string maps, the Persenter takes typed values or prepared maps, and the View has the single
 * callback commentsRefreshView. videoComments is the only Persenter method without an HttpBack,
 * and the View's callback takes the GVHomeCommentsBean that the Model's videoComments yields.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import java.util.Map;

public interface GVCommentContract {

    public interface Model {
        Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> params);

        Flowable<GVDataObject> commentPraise(Map<String, String> params);

        Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params);

        Flowable<GVDataObject> sendComment(Map<String, String> params);

        Flowable<GVDataObject> sendCommentReply(Map<String, String> params);

        Flowable<GVDataObject> videoPraise(Map<String, String> params);
    }

    public interface View {
        void commentsRefreshView(GVHomeCommentsBean success);
    }

    public interface Persenter {
        void videoComments(String videoId, int page_start, int page_max);

        void sendComment(String videoId, String content, String atUser, String from, HttpBack<GVDataObject> httpBack);

        /**
         * getMoreReply and commentPraise take a ready map, so the caller picks the form keys; the
         * other methods take separate strings.
         */
        void getMoreReply(Map<String, String> param, HttpBack<GVDataObject<GVCommentReplys>> httpBack);

        void sendCommentReply(String comment_id, String content, String by_user_id, String atUser, String from, HttpBack<GVDataObject> httpBack);

        void commentPraise(Map<String, String> param, HttpBack httpBack);
    }
}
