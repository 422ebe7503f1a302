/*
 * Forwards bagCount to BmTaskCenterModule and returns its Flowable untouched, leaving subscription
 * and threading to the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GiftBagCountEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppGiftTabContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Model of AppGiftTab: the requests go to BmTaskCenterModule.
 */
public class AppGiftTabModel implements AppGiftTabContract.Model {

    @Override
    public Flowable<DataObject<GiftBagCountEntity>> bagCount(Map<String, Object> params) {
        // The module is fetched through getInstance on each call, not held in a field.
        return BmTaskCenterModule.getInstance().bagCount(params);
    }
}
