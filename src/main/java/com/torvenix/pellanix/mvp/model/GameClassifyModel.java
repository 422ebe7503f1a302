/*
 * Loads category tab indicators through the home layout module and checks or records an exam
 * through the game video module.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class GameClassifyModel implements GameClassifyContract.Model {

    /**
     * The single string is forwarded as the tab indicator list key, and the result is an
     * Observable rather than a Flowable.
     */
    @Override
    public Observable<DataObject<BmIndicatorEntity>> categoryList(String typeOrFucName) {
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(typeOrFucName);
    }

    /**
     * Both exam calls return a raw GVDataObject from the game video module.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> map) {
        return GameVideoModule.getInstance().is_exam(map);
    }

    @Override
    public Flowable<GVDataObject> pass_the_exam(Map<String, Object> map) {
        return GameVideoModule.getInstance().pass_the_exam(map);
    }
}
