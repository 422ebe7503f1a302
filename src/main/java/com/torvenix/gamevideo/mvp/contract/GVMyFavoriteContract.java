/*
 * Contract for a favorites list with like and play-time requests. Model calls take string maps and
 * return Flowables, and the View gets the bare List<GVFavoriteBean> or the raw alterLike reply.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import java.util.List;
import java.util.Map;

public interface GVMyFavoriteContract {

    public interface Model {
        Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> map);

        Flowable<GVDataObject> alterLike(Map<String, String> map);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> map);
    }

    public interface View {
        void getFavoriteBeanList(List<GVFavoriteBean> gvFavoriteBeans);

        void alterLike(GVDataObject gvDataObject);
    }

    public interface Presenter {
        void getFavoriteBeanList(Map<String, String> param);

        void alterLike(Map<String, String> param);

        /**
         * videoPlayTime takes an int id and a long second count, and both must become strings for
         * the Model's map.
         */
        void videoPlayTime(int videoId, long second);
    }
}
