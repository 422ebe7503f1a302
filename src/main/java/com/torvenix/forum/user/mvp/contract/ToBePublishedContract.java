/*
 * Fixes the MVP roles for the list of the user's items waiting for audit; ToBePublishedModel
 * implements the Model.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.forum.base.ForumDataObject;
import io.reactivex.Observable;
import com.torvenix.forum.user.bean.ToBePulishedData;
import java.util.List;
import java.util.Map;

public interface ToBePublishedContract {

    interface Model {
        Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> params);
    }

    interface Presenter {
        void getInterface(Map<String, String> params);
    }

    interface View {
        /**
         * Receives the list already taken out of ForumDataObject.
         */
        void getInterface(List<ToBePulishedData> list);
    }
}
