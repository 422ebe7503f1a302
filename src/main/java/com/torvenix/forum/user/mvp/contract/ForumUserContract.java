/*
 * Fixes the forum user page's MVP roles: following or unfollowing a user, and loading the page
 * header. The View receives results through methods named after the requests, and unlike the other
 * contracts it has no bindAutoDispose.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.gamevideo.bean.GVDataObject;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

public interface ForumUserContract {

    interface Model {
        /**
         * Returns a Flowable, while getUserHead returns an Observable.
         */
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
        Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params);
    }

    interface Presenter {
        void alterAttention(Map<String, String> params);
        void getUserHead(Map<String, String> params);
    }

    interface View {
        void alterAttention(GVDataObject data);
        /**
         * Receives the data already taken out of ForumDataObject.
         */
        void getUserHead(ForumUserData data);
    }
}
