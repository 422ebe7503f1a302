/*
 * Contract for a comment list and the alterPraise request. The Model returns Flowables from string
 * maps, the Presenter takes the same kind of map, and the View gets the bare List<GVCommentBean>.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.List;
import java.util.Map;

public interface GVMyCommentContract {

    public interface Model {
        Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> map);

        Flowable<GVDataObject> alterPraise(Map<String, String> map);
    }

    public interface View {
        /**
         * alterPraise hands the View the whole GVDataObject, since no data type is given.
         */
        void alterPraise(GVDataObject objs);

        void getCommentBeanList(List<GVCommentBean> commentBean);
    }

    public interface Presenter {
        void getCommentBeanList(Map<String, String> map);

        void alterPraise(Map<String, String> map);
    }
}
