/*
 * Contract for video search, hot words and likes. Model calls return Flowables, the Presenter
 * mirrors them, and the View gets bare lists for both searches plus the raw alterLike reply.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import java.util.List;
import java.util.Map;

public interface GVMySearchContract {

    public interface Model {
        /**
         * searchHotWord takes no map, matching the parameterless GET in GameVideoService.
         */
        Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();

        Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> map);

        Flowable<GVDataObject> alterLike(Map<String, String> params);
    }

    public interface View {
        void alterLike(GVDataObject gvDataObject);

        void searchVideo(List<GVSearchVideoBean> gvSearchVideoBeans);

        void searchHotWord(List<GVSearchWordBean> gvSearchWordBeans);
    }

    public interface Presenter {
        void alterLike(Map<String, String> map);

        void searchHotWord();

        void searchVideo(Map<String, String> map);
    }
}
