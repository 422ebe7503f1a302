/*
 * Loads the one-yuan gift bag entity from the shared BmTaskCenterModule instance, keeping no
 * state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.OneYuanGiftBagEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.OneYuanBoughtContract;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Data source of OneYuanBought: each request goes unchanged to BmTaskCenterModule.
 */
public class OneYuanBoughtModel implements OneYuanBoughtContract.Model {

    /**
     * The contract's getOneYuanGiftBag is backed by the module's oneYuanGiftBag call; the caller
     * subscribes to the returned Observable.
     */
    @Override
    public Observable<DataObject<OneYuanGiftBagEntity>> getOneYuanGiftBag(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().oneYuanGiftBag(map);
    }
}
