/*
 * Contract for a video's GVShangData and the videoBDGive request. The Presenter takes plain
 * strings, the Model takes string maps, and the View gets GVShangData without its wrapper.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.interfaces.HttpBack;
import io.reactivex.Flowable;
import java.util.Map;

public interface GVShangContract {
    public interface Model {
        Flowable<GVDataObject<GVShangData>> getData(Map<String, String> map);

        Flowable<GVDataObject> videoBDGive(Map<String, String> map);
    }

    public interface View {
        void refreshView(GVShangData shangData);
    }

    public interface Presenter {
        void getData(String videoId, String appId);

        /**
         * videoBDGive has its own HttpBack for the raw reply, and the View has no callback for it.
         */
        void videoBDGive(String videoId, String appId, String authorid, String bd, String shangText, HttpBack<GVDataObject> back);
    }
}
