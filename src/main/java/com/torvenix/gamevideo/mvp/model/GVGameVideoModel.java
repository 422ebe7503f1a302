/*
 * Supplies the game video list and the like change by calling GameVideoModule.getInstance(). The
 * map is passed through as given, and the Flowable is returned unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVGameVideoModel implements GVGameVideoContract.Model {

    @Override
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> map) {
        return GameVideoModule.getInstance().appVideoList(map);
    }

    /**
     * The favorites, released and search models call this same module method, so a change there
     * affects all four.
     */
    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> map) {
        return GameVideoModule.getInstance().alterLike(map);
    }


}
