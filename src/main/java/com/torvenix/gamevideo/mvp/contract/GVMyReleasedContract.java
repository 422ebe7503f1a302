/*
 * Contract for released videos, a follow list, likes and play time. Model calls take string maps
 * and return Flowables, and the View has a separate method for each list plus one for the raw
 * alterLike reply.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import java.util.List;
import java.util.Map;

public interface GVMyReleasedContract {

    public interface Model {
        Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> map);

        Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> map);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);

        Flowable<GVDataObject> alterLike(Map<String, String> params);
    }

    public interface View {
        void getReleasedList(List<GVReleasedBean> gvReleasedBeans);

        void alterLike(GVDataObject gvDataObject);

        void getFollowList(List<GVFollowBean> gvFollowBeans);
    }

    public interface Presenter {
        void alterLike(Map<String, String> map);

        void getFollowList(Map<String, String> map);

        void getReleasedList(Map<String, String> map);

        /**
         * Only videoPlayTime takes typed values instead of a map, so its int id and long seconds
         * need converting to text for the Model.
         */
        void videoPlayTime(int videoId, long videoSecondWatched);
    }
}
