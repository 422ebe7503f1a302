/*
 * Contract for a video list. The Model returns Flowables for the list and like requests, the
 * Presenter takes caller-built maps, and the View receives the bare List<GameVideoHomeBean> rather
 * than its GVDataObject wrapper.
 */
package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import java.util.List;
import java.util.Map;

public interface GVGameVideoContract {

    public interface Model {
        Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> map);

        Flowable<GVDataObject> alterLike(Map<String, String> map);
    }

    public interface View {
        void appVideoList(List<GameVideoHomeBean> list);
    }

    public interface Presenter {
        void appVideoList(Map<String, String> param);

        void alterLike(Map<String, String> param, HttpBack httpBack);
    }
}
