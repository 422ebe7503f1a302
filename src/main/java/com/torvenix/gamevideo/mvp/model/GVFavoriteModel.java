/*
 * Backs the favorites model by delegating the list query, the like change and the play time report
 * to the GameVideoModule instance from getInstance(). Each Flowable is returned untouched, and the
 * class holds no state.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyFavoriteContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVFavoriteModel implements GVMyFavoriteContract.Model{


    @Override
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> map) {
        return GameVideoModule.getInstance().getFavoriteBeanList(map);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> map) {
        return GameVideoModule.getInstance().alterLike(map);
    }

    /**
     * This reaches the same module method as videoPlayTime in the home, released and video comment
     * models.
     */
    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> map) {
        return GameVideoModule.getInstance().videoPlayTime(map);
    }


}
