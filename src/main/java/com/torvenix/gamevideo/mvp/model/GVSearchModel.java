/*
 * Backs search with a hot word query, a video search and a like change. Each is delegated to
 * GameVideoModule.getInstance() and returned without change.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVSearchModel implements GVMySearchContract.Model{
    /**
     * The module call gets no arguments, so the hot word request has no caller-set values at this
     * level.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() {
        return GameVideoModule.getInstance().searchHotWord();
    }

    @Override
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> map) {
        return GameVideoModule.getInstance().searchVideo(map);
    }

    /**
     * This is the same module method as the like call in the favorites, game video and released
     * models.
     */
    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return GameVideoModule.getInstance().alterLike(params);
    }
}
