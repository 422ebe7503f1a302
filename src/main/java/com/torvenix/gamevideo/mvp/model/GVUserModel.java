/*
 * Loads user data and changes attention by delegating to GameVideoModule.getInstance(). Each
 * Flowable is returned unchanged, with the map passed through.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVUserModel implements GVUserContract.Model{


    @Override
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> map) {
        return GameVideoModule.getInstance().getUserData(map);
    }

    /**
     * This calls the same module method as GVFansModel's alterAttention.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> map) {
        return GameVideoModule.getInstance().alterAttention(map);
    }

}
